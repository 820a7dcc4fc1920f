/*
 * Drives one authorization round. doAuthorize checks connectivity, has native code turn the JSON
 * from getData into request bytes, Base64-encodes them and starts a StartSessionTask on a new
 * thread. That task calls back getSessionData, which decodes the Base64 reply and has native code
 * parse it. Each path ends in one setProtoEcho call: on the caller's thread for early failures,
 * and on the network thread otherwise.
 */
package com.qihoo.faceapi.vxproto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.qihoo.faceapi.QhFaceApi;
import com.qihoo.faceapi.util.FaceAuthorizeError;
import com.qihoo.faceapi.util.NetUtils;
import com.qihoo.faceapi.util.QhBuildRequestInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VxProtoEcho implements IGetSessionObserver {
	
	private Context mContext;
	
	private ISetProtoEchoObserver mObserver;
	
	private String mAk = "";

	private String mToken = "";
	
	private String mTimeStamp = "";

	private String mRandom = "";
	
	public VxProtoEcho(Context context, ISetProtoEchoObserver observer, String ak, String timeStamp, String random, String token) {
		this.mContext = context;
		this.mObserver = observer;
		this.mAk = ak;
		this.mTimeStamp = timeStamp;
		this.mRandom = random;
		this.mToken = token;
	}
	
	public void doAuthorize() throws UnsupportedEncodingException {
		if (NetUtils.isConnected(mContext)) {
            QhBuildRequestInfo buildInfo = QhFaceApi.qhVxBuildRequest(getData());
			byte[] data= buildInfo.buildData;
			int errCode = buildInfo.errCode;
			if (data != null) {
				// Base64.DEFAULT wraps long output into lines, so the posted text contains
				// newlines; the reply is decoded with the same flag.
				StartSessionTask startSessionTask = new StartSessionTask(Base64.encodeToString(data, Base64.DEFAULT), this);
				new Thread(startSessionTask).start();
			} else {
				// A null buildData means the native build failed, and its errCode goes straight to
				// the observer with no network call.
				mObserver.setProtoEcho(errCode);
			}
		} else {
			mObserver.setProtoEcho(FaceAuthorizeError.NO_NETWORKING);
		}
	}

	@Override
	public void getSessionData(int responseCode, String response) {
		int ret = -1;
		// Only a 200 with a non-empty body is parsed. Any other status, including
		// CONNECT_SERVER_ERROR, is forwarded unchanged, and a 200 with an empty body reaches the
		// callback as 200.
		if (responseCode == 200 && !TextUtils.isEmpty(response)) {
			try {
				byte[] bytes =  Base64.decode(response, Base64.DEFAULT);
				
				// The timestamp string is parsed as a long. A non-numeric value throws
				// NumberFormatException, a subclass of IllegalArgumentException, so it reports
				// CONNECT_SERVER_ERROR just as bad Base64 does.
				ret = QhFaceApi.qhVxParseResponse(bytes, Long.valueOf(mTimeStamp));
				mObserver.setProtoEcho(ret);
			} catch (IllegalArgumentException e) {
				mObserver.setProtoEcho(FaceAuthorizeError.CONNECT_SERVER_ERROR);
			}
		} else {
			mObserver.setProtoEcho(responseCode);
		}
	}

	public String getData() {
		// A JSONException is only logged, so the returned string can lack the fields after the one
		// that failed.
		JSONObject json = new JSONObject();
		try {
			json.put(Constants.K_AK, mAk);
			json.put(Constants.K_PACKAGE_NAME, getPackageName());
			json.put(Constants.K_MODULE, Constants.K_VALUE_OF_MODULE);
			json.put(Constants.K_PLATFORM, Constants.K_VALUE_OF_PLATFORM);
			json.put(Constants.K_TIMESTAMP, mTimeStamp);
			json.put(Constants.K_RANDOM, mRandom);
			json.put(Constants.K_SIGN, mToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}
	

	private String getPackageName() {
		return mContext.getPackageName();
	}

	

}
