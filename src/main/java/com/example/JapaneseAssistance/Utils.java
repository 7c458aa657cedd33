package com.example.JapaneseAssistance;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Client of Baidu's general text translation API. The address, appid and key are the system
 * properties translate.url, translate.appid and translate.key, read on each call.
 */
public class Utils {
	private static final String URL = "https://fanyi-api.baidu.com/api/trans/vip/translate";

	/**
	 * Translates content from one language code to another, such as "jp" to "zh". Returns the
	 * translated lines joined by line breaks, or the service's error message or the failure.
	 */
	public static String upLoad(String content, String from, String to) {
		String appid = System.getProperty("translate.appid", "");
		String salt = String.valueOf(System.currentTimeMillis());
		try {
			String sign = md5(appid + content + salt + System.getProperty("translate.key", ""));
			String body = "q=" + URLEncoder.encode(content, "UTF-8") + "&from=" + from + "&to=" + to
					+ "&appid=" + URLEncoder.encode(appid, "UTF-8") + "&salt=" + salt + "&sign=" + sign;
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("translate.url", URL)).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			JSONObject json = new JSONObject(bytes.toString("UTF-8"));
			if (json.has("error_code")) {
				return json.getString("error_code") + " " + json.optString("error_msg");
			}
			JSONArray results = json.getJSONArray("trans_result");
			StringBuilder dst = new StringBuilder();
			for (int i = 0; i < results.length(); i++) {
				if (i > 0) {
					dst.append("\n");
				}
				dst.append(results.getJSONObject(i).getString("dst"));
			}
			return dst.toString();
		} catch (Exception e) {
			return e.toString();
		}
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
