package com.qihoo.makeupapi.vxproto;

import android.content.Context;

import com.qihoo.livecloud.tools.NetUtil;

/** Stand-in for the 360 makeup SDK's NetUtils (not served). */
class NetUtils {
    static boolean isConnected(Context context) {
        return NetUtil.isConnected(context);
    }
}
