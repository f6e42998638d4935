/*
 * Builds one DefaultHttpClient when the class loads, with 15 s connect and 30 s read timeouts.
 * getRequest and postRequest build a request and pass it to execute, which returns the whole body
 * as UTF-8 text. A request interceptor rebuilds the Cookie header from the client's own cookie
 * store.
 */
package net.ralnorex.yjsp2p.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求工具: 全应用共用一个HttpClient, 登录后的会话Cookie随每个https请求发出, 不论主机名
 */
public class HttpUtil {

    public static DefaultHttpClient httpClient;

    static {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // ThreadSafeClientConnManager is needed because this static client is used from several
        // threads at once, for example an engine and the captcha loader.
        httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        // 服务器以多个主机名出现, 会话只有一个: 把保存的Cookie发给每个主机, 只经https
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            public void process(HttpRequest request, HttpContext context) {
                // Plain http requests return here unchanged.
                if (!"https".equals(((HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST)).getSchemeName())) {
                    return;
                }
                // Keyed by name, so duplicates collapse: the cookies a=1, b=2, a=3 give "a=3;
                // b=2", with the first position kept and the last value winning.
                Map<String, String> cookies = new LinkedHashMap<String, String>();
                for (Cookie cookie : httpClient.getCookieStore().getCookies()) {
                    cookies.put(cookie.getName(), cookie.getValue());
                }
                StringBuilder header = new StringBuilder();
                for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                    header.append(header.length() > 0 ? "; " : "").append(cookie.getKey()).append('=').append(cookie.getValue());
                }
                // With an empty store this interceptor sets no Cookie header.
                if (header.length() > 0) {
                    request.setHeader("Cookie", header.toString());
                }
            }
        });
    }

    /**
     * GET请求, 返回UTF-8文本
     */
    public static String getRequest(String url, boolean flag) throws Exception {
        return execute(new HttpGet(url));
    }

    /**
     * POST表单请求, 返回UTF-8文本
     */
    public static String postRequest(String url, Map<String, String> rawParams, boolean flag) throws Exception {
        HttpPost post = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The body follows the map's iteration order, which has no fixed order for a HashMap.
        for (String key : rawParams.keySet()) {
            params.add(new BasicNameValuePair(key, rawParams.get(key)));
        }
        // UTF-8 form encoding keeps non-ASCII values such as Chinese names intact.
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return execute(post);
    }

    private static String execute(HttpUriRequest request) throws Exception {
        HttpResponse response = httpClient.execute(request);
        // The status code is not checked, so a 404 or 500 page comes back as an ordinary string.
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
