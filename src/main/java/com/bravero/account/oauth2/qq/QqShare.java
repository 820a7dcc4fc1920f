/*
 * Shares images and web pages through the Tencent SDK. shareNews and share only start
 * QQProxyActivity through shareWithProxy; shareImage, shareWebPage and the ShareInfo form of
 * shareToQzone build a parameter Bundle and hand it to shareToQq or the Bundle form of
 * shareToQzone, both of which go through postShare. postShare posts a Runnable through
 * com.tencent.open.d.i.a() that fetches the SDK instance into the static tencentInstance and sends
 * the Bundle with QqShareManager's listener. When no image URL is given, a bitmap or a default
 * drawable is saved as a PNG through ImageCache and its cached path is shared instead.
 */
package com.bravero.account.oauth2.qq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.imagecache.ImageCache;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserApiClient;
import com.bravero.base_utilities.ToastUtil;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class QqShare {

    /**
     * Put into each web-page share as "req_type" (1) and "cflag" (0); shareImage uses its own
     * "req_type" of 3.
     */
    private static int shareType = 1;
    private static int shareFlag = 0;
    public static Tencent tencentInstance;

    public static void shareNews(Activity activity,ShareInfo shareInfo){
        shareWithProxy(activity,shareInfo,"");
    }

    public static void share(Activity activity, ShareInfo shareInfo) {
        shareNews(activity, shareInfo);
    }

    /**
     * The web-page share of shareWebPage, sent through shareToQzone.
     */
    static void shareToQzone(Activity activity, ShareInfo shareInfo) {
        if (shareInfo != null) {
            Bundle params = new Bundle();
            params.putString("title", shareInfo.getTitle());
            params.putString("targetUrl", shareInfo.getUrl());
            params.putString("summary", shareInfo.getContent());
            // The image goes in as a one-item list under "imageUrl" only when the ShareInfo has a
            // non-empty image URL; unlike shareWebPage there is no fallback image, no appName and
            // no cflag.
            if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(shareInfo.getImgUrl());
                params.putStringArrayList("imageUrl", list);
            }
            params.putInt("req_type", shareType);
            // The Bundle argument picks the private shareToQzone overload, not this method.
            shareToQzone(activity, params);
        }
    }

    /**
     * Shares nothing itself: it starts QQProxyActivity with shareInfo, contentPrefix and type 1,
     * so ShareInfo is Parcelable to go in an extra.
     */
    public static void shareWithProxy(final Activity activity, final ShareInfo  shareInfo, final String contentPrefix){
        com.tencent.open.d.i.a().post(new Runnable() {
            @Override
            public void run() {
                if (com.tencent.open.d.j.a(activity.getApplicationContext())) {
                    Intent intent = new Intent(activity,QQProxyActivity.class);
                    intent.putExtra("shareInfo",shareInfo);
                    intent.putExtra("contentPrefix",contentPrefix);
                    intent.putExtra("type",1);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(R.string.share_qq_uninstalled);
                    AccountManager.notifyUninstalled(3);
                }
            }
        });
    }

    public static void shareImage(Activity activity, Bitmap bitmap) {
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        try {
            if (bitmap == null) {
                // With no bitmap, the drawable follows UserApiClient.isNews360(): ic_app_360 when
                // true, logo_share otherwise.
                bitmap = BitmapFactory.decodeResource(activity.getResources(), UserApiClient.isNews360() ? R.drawable.ic_app_360 : R.drawable.logo_share);
            }
            String fileName = "sharelogo";
            // The PNG is saved under the URL "sharelogo", so each call overwrites the same cached
            // file, and getImagePath gives the path of that file.
            ImageCache.saveImage(fileName, toPngBytes(bitmap));
            String url = ImageCache.getImagePath(fileName);
            if (url != null) {
                ArrayList<String> pathList = new ArrayList<String>();
                pathList.add(url);
                params.putStringArrayList("imageUrl", pathList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception while loading or saving is printed and the share still goes out, possibly
        // with no "imageUrl" entry.
        shareToQzone(activity, params);
    }

    public static void shareWebPage(Activity activity, ShareInfo shareInfo, Bitmap bitmap, String contentPrefix) {
        if (shareInfo != null) {
            Bundle params = new Bundle();
            // contentPrefix is appended to the title, so title "News" with prefix " - app" gives
            // "News - app".
            params.putString("title", shareInfo.getTitle() + contentPrefix);
            params.putString("targetUrl", shareInfo.getUrl());
            params.putString("summary", shareInfo.getContent());
            // A non-empty remote image URL is shared as is; otherwise the same local PNG as in
            // shareImage is written and its path shared.
            if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(shareInfo.getImgUrl());
                params.putStringArrayList("imageUrl", list);
            } else {
                try {
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), UserApiClient.isNews360() ? R.drawable.ic_app_360 : R.drawable.logo_share);
                    }
                    String fileName = "sharelogo";
                    ImageCache.saveImage(fileName, toPngBytes(bitmap));
                    String url = ImageCache.getImagePath(fileName);
                    if (url != null) {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(url);
                        params.putStringArrayList("imageUrl", list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.putString("appName", "示例资讯");
            params.putInt("req_type", shareType);
            params.putInt("cflag", shareFlag);
            shareToQq(activity, params);
        }
    }

    private static byte[] toPngBytes(Bitmap bmp) {
        byte[] result = null;
        // A null bitmap gives null, and ImageCache.saveImage then writes nothing. PNG is lossless,
        // so the quality value 100 does not change the output.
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

    private static void shareToQq(Activity activity,Bundle params) {
        postShare(activity, true, params);
    }

    private static void shareToQzone(Activity activity,Bundle params) {
        postShare(activity, false, params);
    }

    /**
     * isQQ true calls tencentInstance.shareToQQ, false calls tencentInstance.shareToQzone, both
     * with the shared listener. The static tencentInstance is replaced on each run; null means the
     * share is silently dropped.
     */
    private static void postShare(final Activity activity,final boolean isQQ, final Bundle params) {
        com.tencent.open.d.i.a().post(new Runnable() {
            @Override
            public void run() {
                // The instance is fetched again on every post, so tencentInstance holds the one
                // used by the latest share.
                tencentInstance = QqShareManager.getTencent(activity.getApplicationContext());
                if (tencentInstance != null) {
                    // When com.tencent.open.d.j.a returns false the SDK is not called; a fixed
                    // message is shown and the uninstall is reported with 3.
                    if (com.tencent.open.d.j.a(activity.getApplicationContext())) {
                        if (isQQ) {
                            tencentInstance.shareToQQ(activity, params, QqShareManager.getListener());
                        } else {
                            tencentInstance.shareToQzone(activity, params, QqShareManager.getListener());
                        }
                    } else {
                        ToastUtil.show("抱歉,您没有安装QQ客户端,无法进行QQ分享");
                        AccountManager.notifyUninstalled(3);
                    }
                }
            }
        });
    }
}
