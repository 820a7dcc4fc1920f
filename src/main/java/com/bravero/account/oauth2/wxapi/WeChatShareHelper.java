/*
 * Static helpers that share an image or a web page to a WeChat chat or to the timeline. Each share
 * first checks that WeChat is installed and, for the timeline, that its API level is high enough;
 * if either check fails it reports uninstalled to AccountManager. Web page shares fill a
 * WXMediaMessage from ShareInfo. The thumbnail comes from a given bitmap, a down-sampled and
 * center-cropped image file, or a bundled drawable. It is then re-encoded as JPEG until it is
 * under 32 KB, and the result of the request later arrives in WXEntryActivity.
 */
package com.bravero.account.oauth2.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserApiClient;
import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.base_utilities.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareHelper {
    /**
     * Used only by supportsTimeline; the share methods use WeChatConstants.APP_ID.
     */
    private static String appId = "YOUR_WECHAT_APP_ID";

    /**
     * With an empty imgPath the shared image is thumb itself; otherwise it is the file at imgPath,
     * and a 150x150 scaled copy of either becomes the thumbnail.
     */
    public static void shareImage(Context mContext, String imgPath, Bitmap thumb, boolean isToWxCircle) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WeChatConstants.APP_ID, true);

        if (!api.isWXAppInstalled()) {
            // The toast is posted to the main-thread scheduler, so this branch works for callers
            // on any thread.
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(WeChatUninstalledCallback.getInstance());

            AccountManager.notifyUninstalled(1);
            return;
        }

        if (isToWxCircle && !supportsTimeline(mContext)) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(WeChatUnsupportedCallback.getInstance());

            // An unsupported timeline is reported to AccountManager as uninstalled, the same as a
            // missing app.
            AccountManager.notifyUninstalled(1);
            return;
        }
        Bitmap thumbBmp = null;
        WXImageObject imgObj = null;
        if (TextUtils.isEmpty(imgPath)) {
            imgObj = new WXImageObject(thumb);
            // With no path, thumb must be non-null, since it serves as both the image and the
            // source of the thumbnail.
            thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        } else {
            imgObj = new WXImageObject();
            imgObj.setImagePath(imgPath);

            // Decoded only to make the thumbnail; if decoding fails, the message is sent without
            // one.
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            if (bmp != null) {
                thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
            }
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        if (thumbBmp != null) {
            msg.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current time in milliseconds, used as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isToWxCircle ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    private static boolean supportsTimeline(Context mContext) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId, true);
        int apiVersion = api.getWXAppSupportAPI();

        // 支持分享到朋友圈的最低微信API版本
        return apiVersion >= 553779201;
    }

    /**
     * Shares as a web page, with no thumbnail given and no title suffix.
     */
    public static void share(Context context, ShareInfo shareInfo, boolean isShareToWxGroup) {
        shareWebpage(context, shareInfo, isShareToWxGroup);
    }

    public static void shareWebpage(Context context, ShareInfo shareInfo, boolean isShareToWxGroup) {
        // A null thumb makes the thumbnail come from the share image path or a drawable; "" leaves
        // the title unchanged.
        shareWebpageWithThumb(context, shareInfo, null, isShareToWxGroup, "");
    }

    public static void shareWebpageWithThumb(Context context, ShareInfo shareInfo,
                                             Bitmap thumb, boolean isShareToWxGroup, String titlePostfix) {
        // Returns silently, with no toast or notification, if either argument is null.
        if (context == null || shareInfo == null)
            return;

        // Uses the application context; the context argument is used only for the timeline check
        // and for resources.
        final IWXAPI api = WXAPIFactory.createWXAPI(ActivityStateBase.getAppContext(), WeChatConstants.APP_ID, true);

        //判断是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(R.string.share_weixin_uninstalled);
            AccountManager.notifyUninstalled(1);
            return;
        }

        //微信是否支持分享朋友圈
        if (isShareToWxGroup && !supportsTimeline(context)) {
            // An unsupported timeline shows the same uninstalled toast and notification.
            ToastUtil.show(R.string.share_weixin_uninstalled);
            AccountManager.notifyUninstalled(1);
            return;
        }

        // Both branches read getUrl(); a null URL returns with no toast or notification.
        String url = isShareToWxGroup ? shareInfo.getUrl() : shareInfo.getUrl();
        if (url == null) {
            return;
        }

        //将应用的appId注册到微信
        api.registerApp(WeChatConstants.APP_ID);

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        // By string concatenation, a null title becomes "null" followed by titlePostfix.
        msg.title = shareInfo.getTitle() + titlePostfix;
        msg.description = shareInfo.getContent();
        // A thumb passed in is used as is and is recycled later, through compressThumb.
        if (thumb == null) {
            // Down-samples and center-crops the share image to 150x150; returns null if the path
            // is empty or decoding fails.
            thumb = decodeScaledBitmap(shareInfo.getImgPath(), 150, 150, true);
            if (thumb == null) {
                // The fallback drawable depends on UserApiClient.isNews360().
                thumb = BitmapFactory.decodeResource(context.getResources(), UserApiClient.isNews360() ? R.drawable.ic_app_360 : R.drawable.logo_share);
            }
        }
        //这里可以调用自己的压缩算法对bmp进行压缩
        msg.thumbData = compressThumb(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction id is "webpage" followed by the current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = isShareToWxGroup ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Decodes an image file at height by width. With cropFit, the image covers the box and is
     * center-cropped to exactly that size; without it, the image fits inside the box and keeps its
     * aspect ratio. Returns null for an empty path, a failed decode or any exception.
     */
    public static Bitmap decodeScaledBitmap(final String imgPath, final int height, final int width, final boolean cropFit) {
        Bitmap bm = null;
        if (TextUtils.isEmpty(imgPath)) {
            return bm;
        }

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            // The bounds-only pass fills outWidth and outHeight without decoding pixels, so tmp is
            // normally null.
            opts.inJustDecodeBounds = true;
            Bitmap tmp = BitmapFactory.decodeFile(imgPath, opts);
            if (tmp != null && !tmp.isRecycled()) {
                tmp.recycle();
            }

            // For example, a 1200-wide, 600-high image in a 150x150 box gives be_y 4.0 and be_x
            // 8.0.
            double be_y = 1.0 * opts.outHeight / height;
            double be_x = 1.0 * opts.outWidth / width;

            // cropFit takes the smaller ratio and fit takes the larger; in the example that is 4
            // and 8.
            opts.inSampleSize = (int) (cropFit ? ((be_y > be_x) ? be_x : be_y) : ((be_y < be_x) ? be_x : be_y));

            // Images smaller than the box truncate to 0, so the sample size is clamped to 1 and
            // they decode at full size.
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }
            // Raises the sample size while pixels divided by the sample size exceed 2160*1280; in
            // the example, 720000 / 4 = 180000 is already below that.
            while ((opts.outHeight * opts.outWidth) / opts.inSampleSize > 2160 * 1280) {
                opts.inSampleSize++;
            }

            int sizew = width;
            int sizeh = height;

            // In the example, cropFit keeps sizeh at 150 and sets sizew to 150*1200/600 = 300;
            // without cropFit, sizew stays 150 and sizeh becomes 150*600/1200 = 75.
            if (cropFit) {
                if (be_y > be_x) {
                    sizeh = (int) (1.0 * sizew * opts.outHeight / opts.outWidth);
                } else {
                    sizew = (int) (1.0 * sizeh * opts.outWidth / opts.outHeight);
                }
            } else {
                if (be_y < be_x) {
                    sizeh = (int) (1.0 * sizew * opts.outHeight / opts.outWidth);
                } else {
                    sizew = (int) (1.0 * sizeh * opts.outWidth / opts.outHeight);
                }
            }

            opts.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFile(imgPath, opts);
            if (bm == null) {
                return null;
            }

            // Scales to the size computed above, whatever sample size was used to decode.
            Bitmap scaled = Bitmap.createScaledBitmap(bm, sizew, sizeh, true);
            if (scaled != null) {
                bm = scaled;
            }

            if (cropFit) {
                // The >> 1 shifts center the crop; in the example, a 300x150 bitmap is cut at x
                // 75, y 0 to 150x150.
                Bitmap cropped = Bitmap.createBitmap(bm, (bm.getWidth()
                        - width) >> 1, (bm.getHeight() - height) >> 1, width,
                        height);
                bm = !(cropped == null) ? cropped : bm;

            }
        } catch (Exception ex) {
            // Any exception, such as an invalid crop rectangle, makes the method return null.
            bm = null;
            ex.printStackTrace();
        }

        return bm;
    }

    /**
     * Re-encodes at JPEG quality 65, halving the dimensions on each further pass, until the result
     * is under 32 KB (32768 bytes). Every pass
     * recycles the bitmap it compressed, including the caller's.
     */
    public static byte[] compressThumb(Bitmap bmp) {
        byte[] buff = null;
        buff = compressToJpeg(bmp, true);
        // If a pass's JPEG cannot be decoded, tmp is null, compressToJpeg returns null, and the
        // loop ends with null.
        while (buff != null && buff.length >= 32 * 1024) {
            Bitmap tmp = BitmapFactory.decodeByteArray(buff, 0, buff.length);
            if (tmp != null) {
                // Math.max(1, ...) keeps each side at least 1 pixel; for example, 1x3 halves to
                // 1x1.
                Bitmap half = Bitmap.createScaledBitmap(tmp, Math.max(1, tmp.getWidth() / 2),
                        Math.max(1, tmp.getHeight() / 2), true);
                // createScaledBitmap can return the same object, and recycling it then would
                // destroy the bitmap that is about to be compressed.
                if (half != tmp) {
                    tmp.recycle();
                }
                tmp = half;
            }
            buff = compressToJpeg(tmp, true);
        }
        return buff;
    }

    public static byte[] compressToJpeg(Bitmap bmp, boolean needDispose) {
        // Null or recycled input returns null, which also ends compressThumb's loop.
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }

        byte[] buf = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // With needDispose the source is recycled right after encoding, since only the bytes are
        // kept.
        bmp.compress(Bitmap.CompressFormat.JPEG, 65, os);
        if (needDispose) {
            bmp.recycle();
        }

        buf = os.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied
            // out.
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf;
    }
}
