package com.qihoo.makeupapi.vxproto;

/** Stand-in for the 360 SDK's ISetProtoEchoObserver (not served): the result of the authorisation exchange. */
public interface ISetProtoEchoObserver {
    void setProtoEcho(int result);
}
