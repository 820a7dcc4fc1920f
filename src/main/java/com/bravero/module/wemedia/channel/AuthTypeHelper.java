/*
 * Maps a numeric auth type to a display name and an icon from module resources, using the context
 * held by ActivityTracker. Each public getter resolves a resource id through a private switch and
 * returns null for an unmapped type, which the switch signals with -1.
 */
package com.bravero.module.wemedia.channel;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.module.wemedia.WemediaResources;

public class AuthTypeHelper {
    private volatile static AuthTypeHelper instance = null;

    public static AuthTypeHelper getInstance() {
        if (instance == null) {
            instance = new AuthTypeHelper();
        }
        return instance;
    }

    /**
     * Types 1 through 7 give text, with 6 and 7 sharing one string; any other value, such as 0,
     * returns null.
     */
    public String getAuthTypeName(int authType) {
        int textRes = getAuthTypeNameRes(authType);
        return -1 != textRes ?
                ActivityTracker.getContext().getResources().getString(textRes) : null;
    }

    public Drawable getAuthTypeIcon(int authType) {
        int iconRes = getAuthTypeIconRes(authType);
        return -1 != iconRes ?
                ContextCompat.getDrawable(ActivityTracker.getContext(), iconRes) : null;
    }

    /**
     * Icons are grouped more coarsely than names: 1 maps to the individual icon, 2 to 5 share the
     * org icon, and 6 and 7 share the reporter icon.
     */
    private int getAuthTypeIconRes(int authType) {
        int iconRes = -1;
        switch (authType) {
            case 1:
                iconRes = WemediaResources.DrawableRes.zpd_cloud_individual;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                iconRes = WemediaResources.DrawableRes.zpd_cloud_org;
                break;
            case 6:
            case 7:
                iconRes = WemediaResources.DrawableRes.zpd_cloud_reporter;
                break;
        }
        return iconRes;
    }

    /**
     * Returns -1 for unlisted types, and the public getter turns that into null.
     */
    private int getAuthTypeNameRes(int authType) {
        int text = -1;
        switch (authType) {
            case 1:
                text = WemediaResources.StringRes.auth_type_individual;
                break;
            case 2:
                text = WemediaResources.StringRes.auth_type_media;
                break;
            case 3:
                text = WemediaResources.StringRes.auth_type_government;
                break;
            case 4:
                text = WemediaResources.StringRes.auth_type_enterprise;
                break;
            case 5:
                text = WemediaResources.StringRes.auth_type_other_organization;
                break;
            case 6:
            case 7:
                text = WemediaResources.StringRes.auth_type_journalist;
                break;
        }
        return text;
    }
}
