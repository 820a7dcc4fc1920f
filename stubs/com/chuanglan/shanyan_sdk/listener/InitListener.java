package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's InitListener; the SDK is not served by
 * any registry.
 */
public interface InitListener {
    void getInitStatus(int code, String result);
}
