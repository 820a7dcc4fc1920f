package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's GetPhoneInfoListener; the SDK is not served by
 * any registry.
 */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
