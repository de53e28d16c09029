/*
 * Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils), which no registry here serves.
 * It does the real request with java.net.HttpURLConnection on a background thread and reports
 * back on the main looper, with only the members the app calls.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private final int timeoutMs;

	public HttpUtils(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	/**
	 * Each call starts its own thread, where xUtils runs requests on its own thread pool; the
	 * handler returned is a new object not linked to that thread.
	 */
	public HttpHandler<String> send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		callBack.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = open(method, url, params);
					final String body = new String(readAll(conn.getInputStream()), "UTF-8");
					onMain(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(body));
						}
					});
				} catch (final Exception e) {
					fail(callBack, e);
				}
			}
		}).start();
		return new HttpHandler<String>();
	}

	public HttpHandler<File> download(final String url, final String target, final RequestCallBack<File> callBack) {
		callBack.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, null);
					final File file = new File(target);
					file.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(file);
					try {
						copy(conn.getInputStream(), out, conn.getContentLength(), callBack);
					} finally {
						out.close();
					}
					onMain(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<File>(file));
						}
					});
				} catch (Exception e) {
					fail(callBack, e);
				}
			}
		}).start();
		return new HttpHandler<File>();
	}

	private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeoutMs);
		conn.setReadTimeout(timeoutMs);
		conn.setRequestMethod(method.name());
		// Only the body entity of params is used, and only for POST; xUtils also adds query-string
		// parameters to the URL, which this stub does not.
		HttpEntity entity = params == null ? null : params.getBodyEntity();
		if (method == HttpRequest.HttpMethod.POST) {
			conn.setDoOutput(true);
			if (entity != null && entity.getContentType() != null) {
				conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
			}
			OutputStream out = conn.getOutputStream();
			if (entity != null) {
				entity.writeTo(out);
			}
			out.close();
		}
		if (conn.getResponseCode() >= 300) {
			throw new HttpException(conn.getResponseCode() + " " + conn.getResponseMessage());
		}
		return conn;
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream mem = new ByteArrayOutputStream();
		copy(in, mem, -1, null);
		return mem.toByteArray();
	}

	/** Copies the stream, reporting the bytes done so far to callBack when there is one. */
	private static void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<?> callBack)
			throws Exception {
		byte[] buf = new byte[8192];
		long done = 0;
		int n;
		try {
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				if (callBack != null) {
					final long current = done;
					onMain(new Runnable() {
						public void run() {
							callBack.onLoading(total, current, false);
						}
					});
				}
			}
		} finally {
			in.close();
		}
	}

	private static void fail(final RequestCallBack<?> callBack, final Exception e) {
		final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
		onMain(new Runnable() {
			public void run() {
				callBack.onFailure(error, String.valueOf(e.getMessage()));
			}
		});
	}

	private static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
