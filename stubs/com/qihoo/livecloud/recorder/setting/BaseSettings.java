package com.qihoo.livecloud.recorder.setting;

/** Stand-in for the 360 LiveCloud SDK's BaseSettings marker (not served). */
public interface BaseSettings {
}
