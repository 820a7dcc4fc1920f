/*
 * Shared, stateless adapter action that opens a web view through WebViewLauncher for the row's
 * string payload.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.WebViewLauncher;

final class WebViewItemAction implements ActionDelegate {
    private static final WebViewItemAction INSTANCE = new WebViewItemAction();

    private WebViewItemAction() {}

    public static ActionDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The payload must be a String, or the cast throws ClassCastException.
        WebViewLauncher.launch(context, position, (String)o, viewObject);
    }
}
