/*
 * Runs one authorization round. It checks connectivity, has the native layer build an encoded
 * request from a JSON description of the app, and posts it in Base64 on a new thread. It then
 * decodes the reply and has the native layer parse it. Each path of a round makes one setProtoEcho
 * call on the observer. Early failures call it on the caller's thread, and results after the
 * request is sent call it on the worker thread.
 */
package com.qihoo.makeupapi.vxproto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.qihoo.makeup.gpu.QhMakeUpApi;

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

    public VxProtoEcho(Context context, ISetProtoEchoObserver observer, String ak, String time_stamp, String random,
                       String token) {
        mContext = context;
        mObserver = observer;
        mAk = ak;
        mTimeStamp = time_stamp;
        mRandom = random;
        mToken = token;
    }

    public void doAuthorize() throws UnsupportedEncodingException {
        // Without a connection no request is built, and the observer gets NO_NETWORKING at once.
        if (NetUtils.isConnected(mContext)) {
            QhBuildRequestInfo requestInfo = QhMakeUpApi.qhVxBuildRequest(getData());
            byte[] buildData = requestInfo.buildData;
            int errCode = requestInfo.errCode;
            // A null byte array means the native build failed. Its error code goes straight to the
            // observer and no thread starts.
            if (buildData != null) {
                String base64String = Base64.encodeToString(buildData, Base64.DEFAULT);
                StartSessionTask task = new StartSessionTask(base64String, this);
                // The task calls back into getSessionData on this new thread.
                new Thread(task).start();
            } else {
                mObserver.setProtoEcho(errCode);
            }

        } else {
            mObserver.setProtoEcho(MakeUpAuthorizeError.NO_NETWORKING);
        }

    }

    /* (non-Javadoc)
     * @see com.qihoo.makeupapi.vxproto.IGetSessionObserver#getSessionData(int, java.lang.String)
     */
    @Override
    public void getSessionData(int errCode, String data) {
        // Only an HTTP 200 with non-empty text is parsed. Other statuses and the task's -3000 are
        // forwarded as they are, and an empty 200 body is forwarded as 200.
        if (errCode == 200 && !TextUtils.isEmpty(data)) {

            try {
                byte[] responded = Base64.decode(data, Base64.DEFAULT);
                // The constructor's timestamp is parsed as a long here. A non-numeric value throws
                // NumberFormatException, an IllegalArgumentException, so it ends as -3000 just
                // like bad Base64 does.
                int parseResult = QhMakeUpApi.qhVxParseResponse(responded, Long.valueOf(mTimeStamp));
                mObserver.setProtoEcho(parseResult);
            } catch (IllegalArgumentException e) {
                mObserver.setProtoEcho(-3000);
            }
        } else {
            mObserver.setProtoEcho(errCode);
        }
    }

    /**
     * Builds the JSON handed to the native request builder. A JSONException is only printed,
     * leaving whatever fields were put before it.
     */
    public String getData() {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put(Constants.K_AK, mAk);
            dataJson.put(Constants.K_PACKAGE_NAME, getPackageName());
            dataJson.put(Constants.K_MODULE, Constants.K_VALUE_OF_MODULE);
            dataJson.put(Constants.K_PLATFORM, Constants.K_VALUE_OF_PLATFORM);
            dataJson.put(Constants.K_TIMESTAMP, mTimeStamp);
            dataJson.put(Constants.K_RANDOM, mRandom);
            dataJson.put(Constants.K_SIGN, mToken);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return dataJson.toString();
    }

    private String getPackageName() {
        return mContext.getPackageName();
    }
}
