package com.qihoo.livecloud.play.jni;

import android.view.Surface;

/** Stand-in for the 360 LiveCloud SDK's JPlayer JNI bridge (not served): the stand-in engine draws nothing. */
public class JPlayer {
    public static void setSurface(String from, long playerId, Surface surface) {
    }
}
