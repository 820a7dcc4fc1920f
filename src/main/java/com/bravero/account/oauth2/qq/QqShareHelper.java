/*
 * Shares images and web pages through the Tencent SDK's shareToQQ. shareImage and shareWebPage
 * each build a parameter Bundle and post a ShareRunnable through com.tencent.open.d.i.a(), which
 * later fetches the SDK instance into tencentInstance and sends it. A local image is given as a
 * single path under "imageLocalUrl" and a remote one as a single string under "imageUrl", not the
 * list form QqShare uses.
 */
package com.bravero.account.oauth2.qq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.account.R;
import com.bravero.account.imagecache.ImageCache;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserApiClient;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

public class QqShareHelper {

    /**
     * Sent as "req_type" (1) and "cflag" (0) for web-page shares; shareImage sends "req_type" 5.
     */
    private static int shareType = 1;
    private static int shareFlag = 0;
    /**
     * Written by ShareRunnable.run each time a share is posted.
     */
    public static Tencent tencentInstance;

    public static void shareImage(Activity activity, Bitmap bitmap) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        try {
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), UserApiClient.isNews360() ? R.drawable.ic_app_360 : R.drawable.logo_share);
            }
            String fileName = "sharelogo";
            // The bitmap, or the default drawable picked by UserApiClient.isNews360(), is saved as
            // PNG under "sharelogo", overwriting the last one; errors are printed and the share is
            // still posted.
            ImageCache.saveImage(fileName, toPngBytes(bitmap));
            String url = ImageCache.getImagePath(fileName);
            if (url != null) {
                params.putString("imageLocalUrl", url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postShare(activity, params);
    }

    public static void shareToQq(Activity activity, ShareInfo shareInfo) {
        // With a null bitmap, a ShareInfo without an image URL always falls back to the default
        // drawable.
        shareWebPage(activity, shareInfo, null, "");
    }

    public static void shareWebPage(Activity activity, ShareInfo shareInfo, Bitmap bitmap, String contentPrefix) {
        if (shareInfo != null) {
            Bundle params = new Bundle();
            // contentPrefix is appended to the title: "News" with "" stays "News".
            params.putString("title", shareInfo.getTitle() + contentPrefix);
            params.putString("targetUrl", shareInfo.getUrl());
            params.putString("summary", shareInfo.getContent());
            if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                params.putString("imageUrl", shareInfo.getImgUrl());
            }else {
                try {
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), UserApiClient.isNews360() ? R.drawable.ic_app_360 : R.drawable.logo_share);
                    }
                    String fileName = "sharelogo";
                    ImageCache.saveImage(fileName, toPngBytes(bitmap));
                    String url = ImageCache.getImagePath(fileName);
                    if (url != null) {
                        params.putString("imageLocalUrl", url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.putString("appName", "示例资讯");
            params.putInt("req_type", shareType);
            params.putInt("cflag", shareFlag);
            postShare(activity, params);
        }
    }

    private static byte[] toPngBytes(Bitmap bmp) {
        byte[] result = null;
        // A null bitmap gives null, after which saveImage writes nothing.
        if (bmp == null) {
            return result;
        }
        boolean isRecycle = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isRecycle) {
            bmp.recycle();
        }
        result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void postShare(Activity activity, Bundle params) {
        com.tencent.open.d.i.a().post(ShareRunnable.create(activity, params));
    }

}
