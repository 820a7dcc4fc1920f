package com.chuanglan.shanyan_sdk;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OneKeyLoginManager under its real name,
 * which one caller writes: getInstance() gives the manager (a_2).
 */
public class OneKeyLoginManager {
    public static a_2 getInstance() {
        return a_2.a();
    }
}
