/*
 * Router-exported handlers for two paths, each doing nothing when the context or bundle is null.
 * /goto/news_home starts MainActivity with the whole bundle as extras when tab_name is non-empty;
 * /goto/app_tab posts a sticky TabChangedEvent from tab_index and cname, so a subscriber
 * registering later still receives it.
 */
package com.bravero.host.btime.btime_uri_handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.host.btime.activity.MainActivity;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;

@RouterExport
public class WebRequestHandler {
    @RouterPath(path = "/goto/news_home")
    public static void gotoNewsHome(Context context, Bundle parameters) {
        if (context != null && parameters != null) {
            String tabTitle = parameters.getString("tab_name");
            if (!TextUtils.isEmpty(tabTitle)) {
                Intent intent = new Intent(context, MainActivity.class);
                // setFlags replaces any existing flags with NO_USER_ACTION alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtras(parameters);
                context.startActivity(intent);
            }
        }
    }


    @RouterPath(path = "/goto/app_tab")
    public static void gotoAppTab(Context context, Bundle parameters) {
        if (context != null && parameters != null) {
            String indexStr = parameters.getString("tab_index");
            if (!TextUtils.isEmpty(indexStr)) {
                // parseInt throws NumberFormatException for text such as "abc" or "1.5", and
                // nothing here catches it.
                int tabIndex = Integer.parseInt(indexStr);
                String itemCnName = parameters.getString("cname");
                QEventBus.getEventBus().postSticky(new UiEventMessages.TabChangedEvent(tabIndex, itemCnName));
            }

        }
    }
}
