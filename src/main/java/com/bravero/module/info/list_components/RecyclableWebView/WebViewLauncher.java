/*
 * Exposes a static launch method taking a context, list position, gid and view object; calling it
 * performs no action.
 */
package com.bravero.module.info.list_components.RecyclableWebView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

public class WebViewLauncher {
    public static void launch(Context context, int pos, String gid, ViewObject<?> vo) {
    }
}
