package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OpenLoginAuthListener; the SDK is not served by
 * any registry.
 */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
