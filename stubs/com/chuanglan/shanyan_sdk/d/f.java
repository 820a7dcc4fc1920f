package com.chuanglan.shanyan_sdk.d;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OpenLoginAuthListener, under the shrunk name the app
 * writes (com.chuanglan.shanyan_sdk.d.f); the SDK is not served by any registry.
 */
public interface f {
    void a(int code, String result);
}
