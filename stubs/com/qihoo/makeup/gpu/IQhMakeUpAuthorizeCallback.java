package com.qihoo.makeup.gpu;

/** Stand-in for the 360 makeup SDK's IQhMakeUpAuthorizeCallback (not served). */
public interface IQhMakeUpAuthorizeCallback {
    void onMakeUpAuthorizeCallback(int result);
}
