package com.chuanglan.shanyan_sdk;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OneKeyLoginManager under the other
 * shrunk name one caller writes (com.chuanglan.shanyan_sdk.a): a() = getInstance.
 */
public class a {
    public static a_2 a() {
        return a_2.a();
    }
}
