package com.bravero.account.oauth2.qq;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bravero.account.user.ShareInfo;

/**
 * Shares to Qzone: a news link (QqShare's web-page share sent down the Qzone path, with imageUrl
 * as a list) or an image.
 */
public class QzoneShare {

    public static void share(Activity activity, ShareInfo shareInfo) {
        QqShare.shareToQzone(activity, shareInfo);
    }

    public static void shareImage(Activity activity, Bitmap bitmap) {
        QqShare.shareImage(activity, bitmap);
    }
}
