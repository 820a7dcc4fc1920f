package com.qihoo.faceapi.util;

import com.qihoo.livecloud.tools.NetUtil;

import android.content.Context;

/** Stand-in for the 360 face SDK's NetUtils (not served). */
public class NetUtils {
    public static boolean isConnected(Context context) {
        return NetUtil.isConnected(context);
    }
}
