/*
 * Drives the live-room share dialog. The constructor readies shareInfo's image, optionally
 * downloading a thumbnail on a worker thread and saving it to a local file. getShareWindow shows a
 * dialog whose buttons call back into onClick. Each channel button passes shareInfo to a Weibo,
 * WeChat, QQ or QZone helper, logs stats, reports the share to the server and hands a channel code
 * to the optional callback. shareInfo is the state shared by the preparation step and the click
 * handler.
 */
package com.bravero.module.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bravero.account.oauth2.qq.QqShare;
import com.bravero.account.oauth2.qq.QqShareHelper;
import com.bravero.account.oauth2.weibo.WeiboShare;
import com.bravero.account.oauth2.wxapi.WeChatShareHelper;
import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.BitmapSaver;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.live.R;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.ImagePathUtils;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.stat.DataReport;
import common.utils.widget.shareWindow.ShareDialog;

import rx.Observable;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class LiveSharePresenter implements View.OnClickListener {

    private Activity activity;
    private Bitmap bitmap;
    private ShareInfo shareInfo;
    private ShareDialog shareWindow;
    private rx.functions.Action1 callback = null;

    /**
     * Null title and content become empty strings first. With isFromNet and a non-empty image URL,
     * the thumbnail is fetched off the main thread. In every other case imgPath is replaced by its
     * cached path and the type is set to 1. saveShareImage always runs last, and it also sets type
     * 1 when no bitmap is available, e.g. after a failed download.
     */
    public LiveSharePresenter(Activity activity, final ShareInfo share, boolean isFromNet, rx.functions.Action1 cb) {
        this.activity = activity;
        shareInfo = share;
        if (shareInfo.getTitle() == null) {
            shareInfo.setTitle("");
        }
        if (shareInfo.getContent() == null) {
            shareInfo.setContent("");
        }
        callback = cb;
        if(isFromNet) {//是否从网络获取分享数据
            // A separate thread is needed because fetchShareThumbnail blocks. Exceptions are
            // printed, and saveShareImage still runs with whatever the bitmap field holds.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String imgUrl = LiveSharePresenter.this.shareInfo.getImgUrl();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // 有图片地址时从网络下载缩略图
                            bitmap = fetchShareThumbnail(activity, LiveSharePresenter.this.shareInfo.getImgUrl());
                        } else {
                            // 只有本地图片路径时使用其缓存路径
                            LiveSharePresenter.this.shareInfo.setImgPath(ImagePathUtils.getCachedImagePath(LiveSharePresenter.this.shareInfo.getImgPath()));
                            LiveSharePresenter.this.shareInfo.setType(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    saveShareImage(LiveSharePresenter.this.activity, LiveSharePresenter.this.shareInfo, bitmap);
                }
            }.start();
        } else {
            shareInfo.setImgPath(ImagePathUtils.getCachedImagePath(shareInfo.getImgPath()));
            saveShareImage(activity, shareInfo, null);
        }
    }

    /**
     * Blocks until Glide delivers a bitmap loaded from a server-resized URL. The box is 79dp high
     * and 1.33 times as wide, truncated: if dp2px(79) gives 237, the width is (int) 315.21 = 315.
     * Interruption or a failed load returns null, and other exceptions reach the caller.
     */
    public static Bitmap fetchShareThumbnail(Context contextx, String imgurl) {
        final int maxHeight = DensityUtils.dp2px(79.0F);
        int maxWidth = (int) (maxHeight * 1.33); // 宽高比为1.33
        Bitmap result = null;
        try {
            result = com.bumptech.glide.Glide.with(contextx.getApplicationContext()).asBitmap().load(ImageUrlUtils.buildResizedUrl(imgurl, maxWidth, maxHeight)).submit(maxWidth, maxHeight).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Saves bmp under the fixed name discovery_share_image.jpg and points imgPath at the files-dir
     * path for that same name. A null bmp leaves imgPath as it was and sets type 1.
     */
    private void saveShareImage(Activity activity, ShareInfo shareInfo, Bitmap bmp) {
        File file = activity.getApplicationContext().getFileStreamPath("discovery_share_image.jpg");
        if (bmp != null) {
            BitmapSaver.saveBitmap(activity.getApplicationContext(), null, "discovery_share_image.jpg", bmp);
            if (file != null) {
                shareInfo.setImgPath(file.getAbsolutePath());
            }
        } else {
            shareInfo.setType(1);
        }
    }

    /**
     * Inflates the layout and wires its six clickable views to this presenter only on the first
     * call, then reuses the dialog. Every call re-applies the centered full-width layout, shows
     * the dialog and sets the no-op dismiss listener. shareWindow is therefore set before any
     * click can reach dismissWindow.
     */
    public ShareDialog getShareWindow() {
        if (shareWindow == null) {
            View mContentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.layout_live_share_box, null);

            View mShareWeibo = mContentView.findViewById(R.id.tv_share_weibo);
            mShareWeibo.setOnClickListener(this);
            View mShareWeixin = mContentView.findViewById(R.id.tv_share_weixin);
            mShareWeixin.setOnClickListener(this);
            View mShareCircle = mContentView.findViewById(R.id.tv_share_circle);
            mShareCircle.setOnClickListener(this);
            View mainview = mContentView.findViewById(R.id.mainview);
            mainview.setOnClickListener(this);
            View qqview = mContentView.findViewById(R.id.tv_share_qq);
            qqview.setOnClickListener(this);
            View qzoneview = mContentView.findViewById(R.id.tv_share_qzone);
            qzoneview.setOnClickListener(this);
            shareWindow = new ShareDialog(activity, mContentView);
        }
        shareWindow.setGravity(Gravity.CENTER);
        shareWindow.setFullWidth(true);
        shareWindow.show();
        shareWindow.setOnDismissListener(ShareDismissListener.getInstance());
        return shareWindow;
    }

    private void dismissWindow() {
        shareWindow.dismiss();
    }

    /**
     * Views are matched by id. mainview only closes the dialog, while each channel button shares,
     * reports, logs a Click_LiveFull_Share label and passes its own fixed code to callback. The
     * final dismissWindow runs for every id, so the dialog closes after any click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mainview) {
            dismissWindow();
        } else if (id == R.id.tv_share_weibo) {
            WeiboShare.share(activity, shareInfo);
            reportShare("weibo");
            DataReport.onEventWithLabel(activity, "Click_LiveFull_Share", "weibo");
            if(callback != null){
                callback.call("0");
            }
        } else if (id == R.id.tv_share_weixin) {
            WeChatShareHelper.shareWebpage(activity.getApplicationContext(), shareInfo, false);
            reportShare("weixin");
            DataReport.onEventWithLabel(activity, "Click_LiveFull_Share", "weixin");
            if(callback != null){
                callback.call("6");
            }
        } else if (id == R.id.tv_share_circle) {
            // The only difference from the weixin button is the last argument, true here and false
            // there.
            WeChatShareHelper.shareWebpage(activity.getApplicationContext(), shareInfo, true);
            reportShare("circle");
            DataReport.onEventWithLabel(activity, "Click_LiveFull_Share", "circle");
            if(callback != null){
                callback.call("5");
            }
        } else if (id == R.id.tv_share_qq) {
            QqShareHelper.shareToQq(activity, shareInfo);
            reportShare("qq");
            DataReport.onEventWithLabel(activity, "Click_LiveFull_Share", "qq");
            if(callback != null){
                callback.call("7");
            }
        } else if (id == R.id.tv_share_qzone) {
            QqShare.shareNews(activity, shareInfo);
            reportShare("qzone");
            DataReport.onEventWithLabel(activity, "Click_LiveFull_Share", "qzone");
            if(callback != null){
                callback.call("2");
            }
        }
        dismissWindow();
    }

    /**
     * Logs the channel to QHStatAgent, then reports the URL, nid and kind to the server: content
     * type 0 is sent as "news" and any other value as "video". The request subscribes on io and
     * observes on the main thread; the response is ignored and errors are only printed.
     */
    private void reportShare(String shareChannel) {
        QHStatAgent.onEvent(activity, "share", "" + shareChannel, 1);
        ApiService mRetroApiService = ApiClientFactory.getDefaultApi();
        int shareType = shareInfo.getShareContentType();
        String s = shareType == 0 ? "news" : "video";
        Observable<Result> mObservable = mRetroApiService.reportShare(shareInfo.getUrl(), shareInfo.getNid(), s);
        mObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(ShareResultCallback.getInstance(), ShareErrorPrinter.getInstance());
    }
}
