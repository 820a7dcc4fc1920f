package com.qihoo.livecloud.tools;

import android.content.Context;

/** Stand-in for the 360 LiveCloud SDK's SDKUtils (not served): library loading goes through LocalSoLoadManager. */
public class SDKUtils {
    public static void loadLibrary(Context context, String name) {
        LocalSoLoadManager.getInstance().loadSo(name);
    }
}
