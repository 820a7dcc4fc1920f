package com.tencent.open.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a QQ open SDK internal utility (com.tencent.open.d.i, shrunk name): a() gives a
 * Handler on the main thread.
 */
public class i {
    private static Handler handler;

    public static Handler a() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
