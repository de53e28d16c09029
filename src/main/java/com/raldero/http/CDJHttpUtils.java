/*
 * Wraps the xUtils HTTP client so callers can send a POST request or download a file with a
 * ten-second timeout. Each call builds its own HttpUtils, so no client state is shared between
 * requests, and results come back through the caller's callback.
 */
package com.raldero.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class CDJHttpUtils {
	/**
	 * Milliseconds passed to every HttpUtils built here: 10*1000 gives ten seconds.
	 */
	private static final int CONN_OUT = 10*1000;// Http超时连接10S

	/**
	 * 提交数据
	 * 
	 * @param Url
	 * @param params
	 * @param callBack
	 */
	public static void submitData(String Url, RequestParams params, RequestCallBack<String> callBack) {
		HttpUtils http = new HttpUtils(CONN_OUT);
		http.send(HttpRequest.HttpMethod.POST, Url, params, callBack);
	}
	public static HttpHandler<File> downLoad(String Url,String path,RequestCallBack<File> callback){
		HttpUtils http = new HttpUtils(CONN_OUT);
		// The handler is returned to the caller and the file is saved at path.
		return http.download(Url, path, callback);
	}

}
