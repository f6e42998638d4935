package net.ralnorex.yjsp2p.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Android上传文件
 */
public class UploadUtil {

    @SuppressWarnings("deprecation")
    public static String upload(Map<String, String> param, File file, String actionUrl) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(actionUrl);
        //普通参数
        if (param != null) {
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            Set<String> keys = param.keySet();
            for (String key : keys) {
                formparams.add(new BasicNameValuePair(key, param.get(key)));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, "UTF-8");
            httpPost.setEntity(entity);
        }
        //上传文件
        MultipartEntity multipartEntity = new MultipartEntity();
        StringBody stringBody = new StringBody(param.get("infoKey"));
        multipartEntity.addPart("infoKey", stringBody);
        FileBody fileBody = new FileBody(file);
        multipartEntity.addPart(param.get("infoKey"), fileBody);
        httpPost.setEntity(multipartEntity);
        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity resEntity = response.getEntity();
        String result = EntityUtils.toString(resEntity);
        return result;
    }

    public static String upload(String param,File file, String actionUrl)throws Exception{
        HttpPost httpPost = new HttpPost(actionUrl);
        //上传文件
        MultipartEntity multipartEntity = new MultipartEntity();
        FileBody fileBody = new FileBody(file);
        multipartEntity.addPart(param, fileBody);
        httpPost.setEntity(multipartEntity);
        HttpResponse response = HttpUtil.httpClient.execute(httpPost);
        HttpEntity resEntity = response.getEntity();
        String result = EntityUtils.toString(resEntity);
        return result;
    }
}
