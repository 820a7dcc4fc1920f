package com.hpplay.sdk.source.api;

/** Stand-in for the Lebo casting SDK's IBindSdkListener (not served). */
public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
