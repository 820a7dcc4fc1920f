package com.qihoo.livecloud.network;

/** Stand-in for the 360 LiveCloud SDK's HttpCallBack (not served). */
public interface HttpCallBack {
    void onProgressAdd(int size);

    void onSuccess(String response);

    void onFailed(int errCode, String message);
}
