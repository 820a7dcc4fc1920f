package com.qihoo.faceapi;

/** Stand-in for the 360 face SDK's IQhFaceAuthorizeCallback (not served). */
public interface IQhFaceAuthorizeCallback {
    void onFaceAuthorizeCallback(int result);
}
