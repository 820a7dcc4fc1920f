/*
 * Posts the Base64 request text to the authorization endpoint on the thread that runs it. It
 * reports one status code to the observer, with the response body or an empty string.
 */
package com.qihoo.makeupapi.vxproto;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class StartSessionTask implements Runnable {
    private IGetSessionObserver mObserver;
    private String mData = "";

    public StartSessionTask(String data ,IGetSessionObserver observer){
        this.mData = data;
        this.mObserver = observer;
    }

    @Override
    public void run() {
        Call postcall = null;
        Response response = null;
        try {
            // The body is sent as UTF-8 plain text, which carries the caller's Base64 string
            // unchanged.
            MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");
            RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, mData);
            Request request = new Request.Builder()
                    .url(Constants.K_URL)
                    .post(body)
                    .build();


            // A new client is built on each run with 30-second connect and read timeouts. A
            // stalled server therefore ends in the IOException branch as -3000.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build();

            postcall = client.newCall(request);
            response = postcall.execute();
            if(response != null) {
                if(response.code() == 200) {
                    String respString = response.body().string();
                    // A 200 whose body contains an html tag is treated as an error page and
                    // reported as -3000 with no data.
                    if(!respString.contains("<html>")) {
                        mObserver.getSessionData(response.code(), respString);
                    } else {
                        mObserver.getSessionData(-3000, "");
                    }
                } else {
                    // Any other HTTP status is passed through as the error code, with empty data.
                    mObserver.getSessionData(response.code(), "");
                }
            } else {
                mObserver.getSessionData(-3000, "");
            }
        } catch (IOException e) {
            mObserver.getSessionData(-3000, "");
        } finally {
            // This runs on every path and closes the body so the connection is released after the
            // text has been read.
            if(response != null) {
                response.body().close();
            }
            if(postcall != null) {
                postcall.cancel();
            }
        }
    }
}
