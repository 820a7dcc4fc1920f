/*
 * Runnable that POSTs the Base64 request text to the fixed authorization URL with OkHttp and hands
 * the outcome to an IGetSessionObserver on whatever thread runs it. The observer gets 200 with the
 * body text, a non-200 status with an empty string, or CONNECT_SERVER_ERROR for an HTML reply, a
 * null response or an I/O failure. VxProtoEcho starts it on a new thread and is its observer.
 */
package com.qihoo.faceapi.vxproto;

import com.qihoo.faceapi.util.FaceAuthorizeError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * To set up a task for authorization
 *
 */
class StartSessionTask implements Runnable {

	private String mData;
	
	private IGetSessionObserver mObserver;
	
	public StartSessionTask(String data, IGetSessionObserver observer) {
		mData = data;
		mObserver = observer;
	}

	@Override
	public void run() {
		String url = Constants.K_URL;
		Call call = null;
		Response response = null;
		try {
			MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");
			RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, mData);
			Request request = new Request.Builder().url(url).post(body).build();

			// A new client is built on each run, with 30-second connect and read timeouts.
			OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS)  
				    .readTimeout(30, TimeUnit.SECONDS).build();  
			call = client.newCall(request);
			// execute blocks this thread until the reply arrives or a timeout raises an
			// IOException.
			response = call.execute();
			if (null != response) {
				if (200 == response.code()) {
					String responseString = response.body().string();
					// an HTML reply is treated as a connection failure
					if (!responseString.contains("<html>")) {
						
						mObserver.getSessionData(response.code(), responseString);
					}else {
						mObserver.getSessionData(FaceAuthorizeError.CONNECT_SERVER_ERROR, "");
					}
				} else {
					mObserver.getSessionData(response.code(), "");
				}
			} else {
				mObserver.getSessionData(FaceAuthorizeError.CONNECT_SERVER_ERROR, "");
			}
		} catch (IOException e) {
			mObserver.getSessionData(FaceAuthorizeError.CONNECT_SERVER_ERROR, "");
		} finally {
			if(response != null) {
				// Closing the body releases the connection on every path, including the non-200
				// path where the body was never read.
				response.body().close();
			}
			if(call != null) {
				call.cancel();
			}
		}
	}

}
