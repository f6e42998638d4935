/*
 * Builds JSON request bodies for the payment gateway and posts them synchronously.
 * createBaseRequest seeds a body with the partner and user ids. packRequest then adds the
 * transaction code, posts the body to the gateway path for the transaction type and parses the
 * reply. It turns every failure into one fixed error object.
 */
package com.zenbevio.secure.builder;

import android.content.Context;

import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.request.TransType;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装交易报文并同步发往支付网关（JSON 请求，JSON 应答）
 */
public class RequestBuilder {

	private static final String SERVER_URL = "https://www.zenbevio-pay.example:8080/";

	/**
	 * org.json drops a key whose value is null, so a missing partnerId or userId leaves that field
	 * out rather than failing.
	 */
	public static JSONObject createBaseRequest(Context context, PaymentInfo payInfo) {
		JSONObject json = new JSONObject();
		try {
			json.put("oid_partner", payInfo.partnerId);
			json.put("user_id", payInfo.userId);
		} catch (JSONException e) {
		}
		return json;
	}

	// 返回网关应答；连接失败时返回 999998
	public static JSONObject packRequest(JSONObject json, PaymentInfo payInfo, TransType type) {
		HttpURLConnection conn = null;
		try {
			// The caller's object is changed in place, so the JSON passed in also gains the
			// transaction code.
			json.put("transcode", type.code);
			conn = (HttpURLConnection) new URL(SERVER_URL + type.path).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// setDoOutput makes HttpURLConnection send a POST. The call blocks for up to the
			// 30-second connect and read timeouts, so it belongs off the UI thread.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			// The \A delimiter matches only the start of input, so next() returns the whole body.
			// An empty body throws and lands in the fallback below.
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return new JSONObject(text);
		} catch (Exception e) {
			// Connect or read errors, an HTTP error status (getInputStream throws) and a reply
			// that is not JSON all end here.
			JSONObject timeout = new JSONObject();
			try {
				timeout.put("ret_code", "999998");
				timeout.put("ret_msg", "\u652f\u4ed8\u670d\u52a1\u8d85\u65f6");
			} catch (JSONException e1) {
			}
			return timeout;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
