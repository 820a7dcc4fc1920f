package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OneKeyLoginListener; the SDK is not served by
 * any registry.
 */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
