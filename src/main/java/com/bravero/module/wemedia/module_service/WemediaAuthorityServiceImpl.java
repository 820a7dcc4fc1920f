package com.bravero.module.wemedia.module_service;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.module.wemedia.channel.AuthTypeHelper;

import common.service_interface.IWemediaAuthorityService;

/**
 * The "wemedia"/"auth" service: shows a media channel's authentication type as its icon or its name;
 * a view whose type has none is hidden.
 */
@RouterExport
public class WemediaAuthorityServiceImpl implements IWemediaAuthorityService {

    @Override
    public void showIdentifyIcon(ImageView view, int authType) {
        if (view == null) {
            return;
        }
        Drawable icon = AuthTypeHelper.getInstance().getAuthTypeIcon(authType);
        view.setImageDrawable(icon);
        view.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showIdentifyTitle(TextView view, int authType) {
        if (view == null) {
            return;
        }
        String name = AuthTypeHelper.getInstance().getAuthTypeName(authType);
        view.setText(name);
        view.setVisibility(name != null ? View.VISIBLE : View.GONE);
    }
}
