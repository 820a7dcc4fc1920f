package com.chuanglan.shanyan_sdk.d;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's GetPhoneInfoListener, under the shrunk name the app
 * writes (com.chuanglan.shanyan_sdk.d.b_2); the SDK is not served by any registry.
 */
public interface b_2 {
    void a(int code, String result);
}
