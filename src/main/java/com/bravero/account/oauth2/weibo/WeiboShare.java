package com.bravero.account.oauth2.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserApiClient;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

/**
 * Shares a news link or an image to Weibo through WeiboShareApiWrapper. The Weibo client answers
 * to WeiboEntryActivity. A missing or too old client shows a toast and reports uninstalled with
 * id 2, as WeChatShareHelper does for WeChat.
 */
public class WeiboShare {

    public static void share(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        TextObject textObject = new TextObject();
        textObject.text = shareInfo.getTitle() + " " + shareInfo.getUrl();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        Bitmap bitmap = shareInfo.getBitmap();
        if (bitmap == null && !TextUtils.isEmpty(shareInfo.getImgPath())) {
            bitmap = BitmapFactory.decodeFile(shareInfo.getImgPath());
        }
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            message.imageObject = imageObject;
        }
        send(activity, message);
    }

    public static void shareImage(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), UserApiClient.isNews360() ? R.drawable.ic_app_360 : R.drawable.logo_share);
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        message.imageObject = imageObject;
        send(activity, message);
    }

    private static void send(Activity activity, WeiboMultiMessage message) {
        WeiboShareApiWrapper api = new WeiboShareApiWrapper(activity, WeiboConstants.APP_KEY);
        if (!api.isWeiboAppInstalled()) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(WeiboUninstalledCallback.getInstance());
            AccountManager.notifyUninstalled(2);
            return;
        }
        if (!api.isWeiboAppSupportAPI()) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(WeiboUnsupportedCallback.getInstance());
            AccountManager.notifyUninstalled(2);
            return;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        api.sendRequest(activity, request);
    }
}
