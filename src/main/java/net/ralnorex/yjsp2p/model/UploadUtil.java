/*
 * Sends a file to a URL as a multipart POST and returns the response body as a string. The map
 * overload adds each entry as a UTF-8 text part beside the file and uses a client it creates and
 * shuts down; the string overload sends only the file, through the shared HttpUtil.httpClient,
 * which it leaves open.
 */
package net.ralnorex.yjsp2p.model;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Android上传文件
 */
public class UploadUtil {

    @SuppressWarnings("deprecation")
    public static String upload(Map<String, String> param, File file, String actionUrl) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(actionUrl);
        MultipartEntity multipartEntity = new MultipartEntity();
        //普通参数, 与文件同在一个multipart请求体里
        if (param != null) {
            Set<String> keys = param.keySet();
            for (String key : keys) {
                multipartEntity.addPart(key, new StringBody(param.get(key), Charset.forName("UTF-8")));
            }
        }
        //上传文件
        FileBody fileBody = new FileBody(file);
        // param must be non-null and hold an infoKey entry; its value names the file part, while
        // the loop above also sends it as a text part.
        multipartEntity.addPart(param.get("infoKey"), fileBody);
        httpPost.setEntity(multipartEntity);
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity resEntity = response.getEntity();
            return EntityUtils.toString(resEntity);
        } finally {
            // Runs after the body is read into a String, freeing this call's connections whether
            // execute succeeded or threw.
            httpClient.getConnectionManager().shutdown();
        }
    }

    public static String upload(String param,File file, String actionUrl)throws Exception{
        HttpPost httpPost = new HttpPost(actionUrl);
        //上传文件
        MultipartEntity multipartEntity = new MultipartEntity();
        FileBody fileBody = new FileBody(file);
        // Here param itself is the part name for the file.
        multipartEntity.addPart(param, fileBody);
        httpPost.setEntity(multipartEntity);
        HttpResponse response = HttpUtil.httpClient.execute(httpPost);
        HttpEntity resEntity = response.getEntity();
        return EntityUtils.toString(resEntity);
    }
}
