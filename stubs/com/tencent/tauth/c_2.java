package com.tencent.tauth;

import android.content.Intent;

/**
 * Stand-in for the QQ open SDK's Tencent under its shrunk name (com.tencent.tauth.c_2), which
 * some callers write: a(...) = Tencent.onActivityResultData.
 */
public class c_2 {
    public static boolean a(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
