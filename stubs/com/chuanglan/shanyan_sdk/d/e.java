package com.chuanglan.shanyan_sdk.d;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OneKeyLoginListener, under the shrunk name the app
 * writes (com.chuanglan.shanyan_sdk.d.e); the SDK is not served by any registry.
 */
public interface e {
    void a(int code, String result);
}
