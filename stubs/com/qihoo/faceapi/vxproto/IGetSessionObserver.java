package com.qihoo.faceapi.vxproto;

/** Stand-in for the 360 SDK's IGetSessionObserver (not served): the answer of the authorisation server. */
interface IGetSessionObserver {
    void getSessionData(int responseCode, String response);
}
