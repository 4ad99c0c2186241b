/*
 * Sends a JSON body by HTTP POST and returns the reply body as UTF-8 text. request calls post
 * once, then up to retryTimes more times, and catches only IOException between attempts. A status
 * outside 200 to 299 is thrown as JHException from post. The timeout and retry settings are per
 * instance and are read again on each attempt.
 */
package com.jh.net;

import com.jh.exception.JHException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a JSON body and answers the reply text. An IO failure is tried again up to the retry
 * count; a failure or a non-2xx answer ends in JHException.
 */
public class JHHttpClient {

	/**
	 * HttpURLConnection takes these timeouts in milliseconds, so 30000 is 30 seconds.
	 */
	private int connectTimeout = 30000;
	private int readTimeout = 30000;
	/**
	 * 0 means a single attempt; with 2, request makes up to 3 attempts (i = 0, 1, 2).
	 */
	private int retryTimes = 0;

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public String request(String url, String body) throws JHException {
		IOException last = null;
		for (int i = 0; i <= retryTimes; i++) {
			try {
				return post(url, body);
			} catch (IOException e) {
				last = e;
			}
		}
		// last is the IOException of the final attempt; if retryTimes is negative the loop never
		// runs and last is null.
		throw new JHException("request failed: " + url, last);
	}

	private String post(String url, String body) throws IOException, JHException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				// A null body is sent as an empty one.
				out.write((body == null ? "" : body).getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// getResponseCode completes the request and reads the status; for example 204 passes
			// and 404 throws.
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new JHException("HTTP " + code + ": " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) != -1;) {
					buf.write(b, 0, n);
				}
				return buf.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// This finally runs on every path, including the throw for a bad status, so each
			// attempt releases its connection.
			conn.disconnect();
		}
	}
}
