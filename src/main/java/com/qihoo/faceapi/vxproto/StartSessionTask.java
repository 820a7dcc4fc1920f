package com.qihoo.faceapi.vxproto;

import com.qihoo.faceapi.util.FaceAuthorizeError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.e;
import okhttp3.v;
import okhttp3.x;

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
		e call = null;
		ac response = null;
		try {
			v MEDIA_TYPE_TEXT = v.a("text/plain;charset=utf-8");
			ab body = ab.a(MEDIA_TYPE_TEXT, mData);
			aa request = new aa.a().a(url).a(body).a();

			x client = new x().y().a(30, TimeUnit.SECONDS)  
				    .b(30, TimeUnit.SECONDS).a();  
			call = client.a(request);
			response = call.a();
			if (null != response) {
				if (200 == response.b()) {
					String responseString = response.g().g();
					// an HTML reply is treated as a connection failure
					if (!responseString.contains("<html>")) {
						
						mObserver.getSessionData(response.b(), responseString);
					}else {
						mObserver.getSessionData(FaceAuthorizeError.CONNECT_SERVER_ERROR, "");
					}
				} else {
					mObserver.getSessionData(response.b(), "");
				}
			} else {
				mObserver.getSessionData(FaceAuthorizeError.CONNECT_SERVER_ERROR, "");
			}
		} catch (IOException e) {
			mObserver.getSessionData(FaceAuthorizeError.CONNECT_SERVER_ERROR, "");
		} finally {
			if(response != null) {
				response.g().close();
			}
			if(call != null) {
				call.b();
			}
		}
	}

}
