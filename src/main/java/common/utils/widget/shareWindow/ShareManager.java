/*
 * Builds and drives a bottom share sheet. ShareBuilder collects the content, the toggles and the
 * callbacks, and build() creates a manager whose constructor starts a background thread at once;
 * that thread fetches a thumbnail with Glide, writes it under a fixed file name and stores the
 * file's path back into the ShareInfo. show() fills two item lists from the toggles and shows them
 * in two horizontal RecyclerViews inside a ShareDialog that is built lazily. Each item's listener
 * comes from a sibling factory class and calls a static onShareClickX entry point, which forwards
 * to a private handler. share(int) reloads the image on an io thread and sends straight to one
 * channel without showing the sheet.
 */
package common.utils.widget.shareWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.oauth2.qq.QqShare;
import com.bravero.account.oauth2.qq.QzoneShare;
import com.bravero.account.oauth2.weibo.WeiboShare;
import com.bravero.account.oauth2.wxapi.WeChatShareHelper;
import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.AppContextHolder;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.BitmapFileUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.encrypt.HashUtils;
import com.bravero.log.LogUtils;
import com.bravero.resource.AppResources;
import com.bravero.service.ServiceRouter;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.INewsLikeService;
import common.service_interface.IUserConfigService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.LogShareModel;
import common.utils.model.ShareItem;
import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.ClipboardUtils;
import common.utils.utils.ImagePathUtils;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.share.ShareSource;
import common.utils.widget.decoration.ShareItemDecoration;

import rx.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from ShareBuilder.build(), since the constructor is private. Each manager
 * owns at most one ShareDialog: the first show() creates it and later calls reuse it.
 */
public class ShareManager {
    private Activity activity;
    private ShareInfo shareInfo;//分享内容实体
    /**
     * This flag is static, so it is shared by every manager. The download item appears only when
     * this flag is true and a download callback was supplied.
     */
    public static boolean shareEnabled = true;//判断能不能下载
    private Bitmap shareBitmap;//分享图
    private ShareAdapter topAdapter;//第一行的adapter
    private ShareAdapter bottomAdapter;//第二行的adapter
    private LogShareModel logShareModel; //分享log数据
    public boolean showMore;//是否显示更多
    public boolean showLike;//是否显示点赞按钮
    public boolean showCollect;//是否显示收藏按钮
    public boolean showReport;//显示举报
    public boolean showPoster;//是否显示生成海报
    public boolean showSavePictures;//是否显示保存到相册
    public boolean showCopyUrl;//是否显示复制网址
    /**
     * In image mode the weixin, circle, qq, weibo, qzone and save handlers leave the dialog open,
     * while the webpage-mode handlers dismiss it. ShareDialog also receives this flag when it is
     * built.
     */
    public boolean shareImage;//是否通过分享图片形式来分享
    /**
     * initShareItems replaces this list on every show(). The top-row adapter is built from
     * primaryItems and the bottom-row adapter from secondaryItems.
     */
    public ArrayList<ShareItem> primaryItems; //分享项列表
    public ArrayList<ShareItem> secondaryItems; //更多列表
    /**
     * This stays null until the first showShareWindow. While it is null, dismiss() and
     * scheduleDismiss() return without doing anything.
     */
    ShareDialog shareDialog;
    /***********************************回调接口**********************************************/
    rx.functions.Action1<String> shareCallback = null;//分享结果的回调  保存分享渠道
    rx.functions.Action0 downloadCallback = null;//下载的回调
    IUserConfigService.FontSizeListener fontChangeListener = null;//字号设置
    private rx.functions.Action1 likeCallback = null;//点赞的回调 保存点赞状态
    rx.functions.Action1 collectCallback = null;//收藏的回调 保存收藏状态
    rx.functions.Action0 closeDialog;//关闭弹窗回调
    /**********************************实体*********************************************/
    private String likeStatus = null;//点赞的状态
    /**
     * initShareItems reads this value: 0 gives the plain collect item, 1 gives the collected item,
     * and any other value adds no collect item. onCollectClick passes it to collectCallback
     * unchanged.
     */
    int collectStatus = 0;//收藏的状态
    /**********************************点击事件*********************************************/
    View.OnClickListener weixinClickListener = ShareClickListenerOne.create(this);
    View.OnClickListener circleClickListener = ShareClickListenerTwo.create(this);
    View.OnClickListener qqClickListener = ShareClickListenerThree.create(this);
    View.OnClickListener weiboClickListener = ShareClickListenerFour.create(this);
    View.OnClickListener qzoneClickListener = ShareClickListenerFive.create(this);
    View.OnClickListener copyUrlClickListener = ShareClickListenerSix.create(this);
    View.OnClickListener collectClickListener = ShareClickListenerSeven.create(this);
    View.OnClickListener reportClickListener = ShareClickListenerEight.create(this);
    View.OnClickListener downloadClickListener = ShareClickListenerNine.create(this);
    View.OnClickListener fontClickListener = ShareClickListenerTen.create(this);
    View.OnClickListener moreClickListener = ShareClickListenerEleven.create(this);
    View.OnClickListener posterClickListener = ShareClickListenerTwelve.create(this);
    View.OnClickListener saveClickListener = ShareClickListenerThirteen.create(this);

    /**
     * The builder's shareInfo must be non-null, because its title and content are read here before
     * anything else happens.
     */
    private ShareManager(ShareBuilder builder) {
        this.activity = builder.activity;
        this.shareInfo = builder.shareInfo;
        // Null title and content become empty strings so that the string concatenation in
        // onMoreClick never inserts the text "null".
        if(shareInfo.getTitle() == null) shareInfo.setTitle("");//标题为空时置为空串
        if(shareInfo.getContent() == null) shareInfo.setContent("");
        this.shareCallback = builder.shareCallback;
        this.downloadCallback = builder.downloadCallback;
        this.fontChangeListener = builder.fontChangeListener;
        this.likeCallback = builder.likeCallback;
        this.collectCallback = builder.collectCallback;
        this.likeStatus = builder.likeStatus;
        this.collectStatus = builder.collectStatus;
        this.logShareModel = builder.logShareModel;
        this.showMore = builder.showMore;
        this.showLike = builder.showLike;
        this.showCollect = builder.showCollect;
        this.showReport = builder.showReport;
        this.showPoster = builder.showPoster;
        this.showSavePictures = builder.showSavePictures;
        this.showCopyUrl = builder.showCopyUrl;
        this.shareImage = builder.shareImage;
        this.closeDialog = builder.closeDialog;
        // When setLikeStatus was never called, likeStatus falls back to "2".
        if(likeStatus == null){
            likeStatus = "2";
        }
        //先去加载分享的图片
        new Thread() {
            @Override
            public void run() {
                try {
                    String imgUrl = shareInfo.getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        shareBitmap = loadShareBitmap(activity, shareInfo.getImgUrl());
                    }else {
                        // With no image URL, the ShareInfo's own imgPath is swapped for the cached
                        // path that ImagePathUtils returns, and the type is set to 1.
                        shareInfo.setImgPath(ImagePathUtils.getCachedImagePath(shareInfo.getImgPath()));
                        shareInfo.setType(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This call sits outside the try block, so it still runs after an exception. In
                // that case shareBitmap is still null, and saveShareImage only sets the type to 1.
                saveShareImage(activity, shareInfo, shareBitmap);
            }
        }.start();
    }


    /**
     * The target height is 79dp converted to pixels, and the width is 1.33 times that, truncated.
     * For example, if dpToPx returns 237, the width is (int)315.21 = 315. Both sizes go into the
     * sized URL and into the Glide request.
     */
    public static Bitmap loadShareBitmap(Context context, String imgurl) {
        int height = DensityUtils.dpToPx(79.0F);
        int width =  (int) (height * 1.33);
        try {
            // submit().get() blocks the caller until the bitmap is decoded. The application
            // context keeps the request from being tied to the activity. An interrupt or a failed
            // load is printed and yields null.
            return com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap()
                    .load(ImageUrlUtils.getSizedUrl(imgurl, width,height)).submit(width,height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The method is synchronized on the manager, so the constructor's thread and the share() path
     * cannot write the file at the same time. The fixed name "discovery_share_image.jpg" means
     * each save overwrites the previous image.
     */
    final synchronized void saveShareImage(Activity activity, ShareInfo shareInfo, Bitmap bmp) {
        final File shareImageFile = activity.getApplicationContext().getFileStreamPath("discovery_share_image.jpg");
        if (bmp != null) {
            // The result of saveBitmap is not checked. imgPath is updated whenever
            // getFileStreamPath returns a File.
            BitmapFileUtils.saveBitmap(activity.getApplicationContext(), null, "discovery_share_image.jpg", bmp);
            if (shareImageFile != null) {
                shareInfo.setImgPath(shareImageFile.getAbsolutePath());
            }
        } else {
            shareInfo.setType(1);
        }
    }

    /**
     * Every channel handler follows the same order: log the click when logShareModel holds a key
     * for the channel, send the content, report the channel, call shareCallback, then dismiss
     * unless the manager is in image mode.
     */
    private void onWeixinClick() {
        if (logShareModel != null && !TextUtils.isEmpty(logShareModel.getWechat())) {
            reportShareLog(logShareModel.getWechat());
        }
        if (shareImage) {
            // Image mode passes both the stored file path and the ShareInfo's bitmap. The final
            // false here, against true in onCircleClick, is the only difference between the two
            // targets.
            WeChatShareHelper.shareImage(activity.getApplicationContext(), shareInfo.getImgPath(),
                    shareInfo.getBitmap(), false);
        } else {
            WeChatShareHelper.shareWebpage(activity.getApplicationContext(), shareInfo, false);
        }
        reportShare("weixin");
        if (shareCallback != null) {
            shareCallback.call("6");
        }
        if (!shareImage) {
            dismiss();
        }
    }

    private void onCircleClick() {
        if (logShareModel != null && !TextUtils.isEmpty(logShareModel.getTimeLine())) {
            reportShareLog(logShareModel.getTimeLine());
        }
        if (shareImage) {
            WeChatShareHelper.shareImage(activity.getApplicationContext(), shareInfo.getImgPath(),
                    shareInfo.getBitmap(), true);
        } else {
            WeChatShareHelper.shareWebpage(activity.getApplicationContext(), shareInfo, true);
        }
        reportShare("circle");
        if (shareCallback != null) {
            shareCallback.call("5");
        }
        if (!shareImage) {
            dismiss();
        }
    }

    /**
     * Unlike the other channels, this handler checks shareInfo for null; in that case it skips
     * sending, reporting and the callback, but still dismisses.
     */
    private void onQqClick() {
        if (logShareModel != null && !TextUtils.isEmpty(logShareModel.getQq())) {
            reportShareLog(logShareModel.getQq());
        }
        if (shareInfo == null) {
            LogUtils.d("ShareInfo", "null");
        } else {
            if (shareImage) {
                QqShare.shareImage(activity, shareInfo.getBitmap());
            } else {
                // In webpage mode an empty URL returns at once. Nothing is reported, no callback
                // runs and the dialog stays open.
                if (TextUtils.isEmpty(shareInfo.getUrl())) {
                    LogUtils.d("ShareInfo", "url为空");
                    return;
                }
                QqShare.share(activity, shareInfo);
            }
            reportShare("qq");
            if (shareCallback != null) {
                shareCallback.call("7");
            }
        }
        if (!shareImage) {
            dismiss();
        }
    }

    private void onWeiboClick() {
        if (logShareModel != null && !TextUtils.isEmpty(logShareModel.getWeibo())) {
            reportShareLog(logShareModel.getWeibo());
        }
        if (shareImage) {
            WeiboShare.shareImage(activity, shareInfo.getBitmap());
        } else {
            WeiboShare.share(activity, shareInfo);
        }
        reportShare("weibo");
        if (shareCallback != null) {
            shareCallback.call("0");
        }
        if (!shareImage) {
            dismiss();
        }
    }

    private void onQzoneClick() {
        if (logShareModel != null && !TextUtils.isEmpty(logShareModel.getQzone())) {
            reportShareLog(logShareModel.getQzone());
        }
        if (shareImage) {
            QzoneShare.shareImage(activity, shareInfo.getBitmap());
        } else {
            QzoneShare.share(activity, shareInfo);
        }
        reportShare("qzone");
        if (shareCallback != null) {
            shareCallback.call("2");
        }
        if (!shareImage) {
            dismiss();
        }
    }

    private void onCopyUrlClick() {
        // The page type chooses which stats event name records the copy. Page type 2, or any value
        // not listed, records no event, but the copy still happens.
        switch (ShareSource.pageType) {
            case 0:
                QHStatAgent.onEvent(AppContextHolder.getContext(), "news_share", 6);
                break;
            case 1:
                QHStatAgent.onEvent(AppContextHolder.getContext(), "video_share", 6);
                break;
            case 3:
                QHStatAgent.onEvent(AppContextHolder.getContext(), "follow_news_share", 6);
                break;
            case 4:
                QHStatAgent.onEvent(AppContextHolder.getContext(), "channellist_share", 6);
                break;
            default:
                break;
        }
        ClipboardUtils.copy(activity.getApplicationContext(), shareInfo.getUrl());
        //在主线程提示复制成功
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ShareCompletionAction.getInstance());
        if (shareCallback != null) {
            shareCallback.call("8");
        }
        dismiss();
    }

    /**
     * collectCallback receives the status as it was when the sheet was built; the toggling is left
     * to the callback. The dialog closes through scheduleDismiss, one second later, instead of at
     * once.
     */
    private void onCollectClick() {
        if (logShareModel != null && !TextUtils.isEmpty(logShareModel.getFavor()) && logShareModel != null
                && !TextUtils.isEmpty(logShareModel.getFavor())) {
            reportShareLog(logShareModel.getFavor());
        }
        if (collectCallback != null) {
            collectCallback.call(collectStatus);
        }
        scheduleDismiss();
    }

    private void onReportClick() {
        switch (ShareSource.pageType) {
            case 0:
                // A stats event is sent only for page type 0. The report request below runs for
                // every page type.
                QHStatAgent.onEvent(AppContextHolder.getContext(), "news_report", shareInfo.getNid(), 1);
                break;
            default:
                break;
        }
        // The report uses the nid as its id and falls back to the URL when the nid is empty. No
        // scheduler is set here, so the request runs wherever the service's Observable runs.
        ServiceRouter.getService("info", "news_like_service", INewsLikeService.class)
                .report(TextUtils.isEmpty(shareInfo.getNid()) ? shareInfo.getUrl() : shareInfo.getNid(),
                        shareInfo.getTitle(), shareInfo.getUrl())
                .subscribe(ShareBooleanCallback.getInstance(), ErrorPrintCallback.getInstance());
        dismiss();
    }

    private void onDownloadClick() {
        if (downloadCallback != null) {
            downloadCallback.call();
        }
        dismiss();
    }

    private void onFontClick() {
        ServiceRouter.getService("settings", "config", IUserConfigService.class)
                .showFontSetting(activity, fontChangeListener);
        dismiss();
    }

    private void onMoreClick() {
        // The chooser text is the title, a space, the URL and a fixed suffix. The image path is
        // null, so shareViaSystem sends plain text.
        shareViaSystem(activity, shareInfo.getTitle() + " " + shareInfo.getUrl() + " 来自Acme",
                shareInfo.getContent(), null);
        dismiss();
    }

    private void onPosterClick() {
        // The event carries a null payload. Building the poster is left to whatever subscriber
        // handles TYPE_MAKE_POSTER on the bus.
        QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(UiEventMessages.TypedEvent.TYPE_MAKE_POSTER, null));
        dismiss();
    }

    private void onSaveClick() {
        try {
            // The bitmap saved here comes from shareInfo.getBitmap(), not from the thumbnail field
            // that the constructor loads.
            saveImageToGallery(shareInfo.getBitmap());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!shareImage) {
            dismiss();
        }
    }

    /**
     * 上报分享点击日志
     */
    private void reportShareLog(String logKey) {
        // Callers check that logShareModel is non-null before calling. A news_type above 0 logs
        // news_type and gid. Otherwise gid is logged as liveId; for example, news_type 0 with gid
        // "12" gives {"liveId":"12"}.
        JSONObject jsonObject = new JSONObject();
        if (logShareModel.getNews_type() > 0) {
            try {
                jsonObject.put("news_type", logShareModel.getNews_type());
                jsonObject.put("gid", logShareModel.getGid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//直播专场
            try {
                jsonObject.put("liveId", logShareModel.getGid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ActionLogger.logActionJson(logKey, jsonObject);
    }

    /**
     * 保存图片到系统相册
     *
     * @param bitmap 图片
     */
    private void saveImageToGallery(Bitmap bitmap) throws IOException {
        // The file name is a hash of bitmap.toString() plus ".png". A later save whose bitmap
        // yields the same string finds the file already there.
        String pathUrl = "/sdcard/DCIM/acme";
        String imageName = HashUtils.hash(bitmap.toString()) + ".png";
        String fileName = pathUrl + File.separator + imageName;
        File file = new File(fileName);
        // An existing file is never rewritten. The user only sees the "已保存" toast.
        if (file.exists()) {
            ToastUtil.showText("已保存");
            return;
        } else {
            try {
                // The result of mkdirs is ignored. If the folder is missing, the FileOutputStream
                // constructor throws an IOException, which the catch below turns into the "保存失败"
                // toast.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                boolean compressed;
                try {
                    // PNG is lossless, so the quality value 90 has no effect.
                    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                } finally {
                    // The stream is closed even when compress throws.
                    out.close();
                }
                // The media scanner is notified only when compression succeeds.
                if (compressed) {
                    // The scan broadcast makes the new file visible to gallery apps. When compress
                    // returns false, no broadcast and no toast follow.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                    ToastUtil.showText("保存成功");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showText("保存失败");
            }
        }
    }



    /**
     * The items must be rebuilt before the window is shown, because the adapters read primaryItems
     * and secondaryItems.
     */
    public void show() {
        initShareItems();
        showShareWindow();
    }


    private void showShareWindow() {
        // The dialog, the two rows and their adapters are built only on the first call. Later
        // calls reuse them and only set gravity and width again before showing.
        if (shareDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View mContentView = inflater.inflate(AppResources.layout.layout_share_show, null);
            RecyclerView recyclerView_top = (RecyclerView) mContentView.findViewById(AppResources.id.recyclerView_top);
            RecyclerView recyclerView_bottom = (RecyclerView) mContentView.findViewById(AppResources.id.recyclerView_bottom);
            TextView tv_share_cancel = (TextView) mContentView.findViewById(AppResources.id.tv_share_cancel);
            // The cancel text routes through onShareClickFourteen to onCancelClick.
            tv_share_cancel.setOnClickListener(ShareClickListenerFourteen.create(this));
            LinearLayoutManager mLayoutManagerTop = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager mLayoutManagerBottom = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView_top.setLayoutManager(mLayoutManagerTop);
            recyclerView_bottom.setLayoutManager(mLayoutManagerBottom);
            topAdapter = new ShareAdapter(activity, primaryItems);
            bottomAdapter = new ShareAdapter(activity, secondaryItems);
            recyclerView_top.setAdapter(topAdapter);
            recyclerView_bottom.setAdapter(bottomAdapter);
            recyclerView_top.addItemDecoration(new ShareItemDecoration());
            recyclerView_bottom.addItemDecoration(new ShareItemDecoration());
            shareDialog = new ShareDialog(activity, mContentView,shareImage);
        }
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.setFullWidth(true);
        shareDialog.show();
    }

    /**
     * closeDialog runs only on this cancel path. The other handlers close the sheet through
     * dismiss() and never call it.
     */
    private void onCancelClick() {
        if (activity != null && shareDialog != null) {
            shareDialog.dismiss();
            if (closeDialog != null) {
                closeDialog.call();
            }
        }
    }

    /**
     * 初始化分享项
     */
    private void initShareItems() {
        // The order of the adds sets the display order. With the builder's defaults and no
        // download callback or font listener, the top row holds weixin, circle, weibo, qq and
        // qzone, and the bottom row holds copy url, report and more.
        primaryItems = new ArrayList<>();
        secondaryItems = new ArrayList<>();
        // The poster item, when enabled, always comes first in the top row.
        if(showPoster){
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_create_poster), AppResources.drawable.share_create_poster_selector, posterClickListener));
        }
        if (shareInfo != null) {
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_weixin), AppResources.drawable.share_weixin_selector, weixinClickListener));
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_circle), AppResources.drawable.share_circle_selector, circleClickListener));
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_weibo), AppResources.drawable.share_weibo_selector, weiboClickListener));
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_qq), AppResources.drawable.share_qq_selector, qqClickListener));
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_qzone), AppResources.drawable.share_qzone_selector, qzoneClickListener));
            if (showCopyUrl) {
                secondaryItems.add(new ShareItem(activity.getString(AppResources.string.copy_url), AppResources.drawable.share_more_selector, copyUrlClickListener));
            }
        }
        //保存图片
        if (showSavePictures) {
            // Save to album is appended to the top row after the five channels, not to the bottom
            // row.
            primaryItems.add(new ShareItem(activity.getString(AppResources.string.share_download), AppResources.drawable.share_save_pictures_selector, saveClickListener));
        }
        if (showCollect) {
            int collectDrawable = AppResources.drawable.share_collect_selector;
            switch (collectStatus) {
                case 0:
                    collectDrawable = AppResources.drawable.share_collect_selector;
                    secondaryItems.add(new ShareItem(activity.getString(AppResources.string.share_collect), collectDrawable, collectClickListener));
                    break;
                case 1:
                    collectDrawable = AppResources.drawable.share_already_collect_selector;
                    secondaryItems.add(new ShareItem(activity.getString(AppResources.string.share_collect_done), collectDrawable, collectClickListener));
                    break;
            }

        }
        //举报
        if (showReport) {
            secondaryItems.add(new ShareItem(activity.getString(AppResources.string.share_report), AppResources.drawable.share_report_selector, reportClickListener));
        }
        // The download item needs both a download callback and the static shareEnabled flag.
        if (downloadCallback != null && shareEnabled) {
            secondaryItems.add(new ShareItem(activity.getString(AppResources.string.share_download), AppResources.drawable.share_download_selector, downloadClickListener));
        }
        // The font item appears only when a font listener was supplied. onFontClick passes that
        // listener to the settings service.
        if (fontChangeListener != null) {
            secondaryItems.add(new ShareItem(activity.getString(AppResources.string.settings_item_font_size), AppResources.drawable.font_setting_selector, fontClickListener));
        }

        if (showMore) {
            secondaryItems.add(new ShareItem(activity.getString(AppResources.string.share_more), AppResources.drawable.share_system_selector, moreClickListener));
        }
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        // Calling this before show(), or with no activity, does nothing.
        if (activity == null || shareDialog == null)
            return;
        shareDialog.dismiss();
    }

    final void scheduleDismiss() {
        if (activity == null || shareDialog == null)
            return;
        // A Handler built with no arguments binds to the calling thread's Looper. The click path
        // reaches this on the main thread, where the runnable is posted with a 1000 ms delay.
        new android.os.Handler().postDelayed(ShareManagerRunnable.create(this), 1000);
    }

    public void shareViaSystem(Context context, String msgTitle, String msgText, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null or empty path selects plain text with no stream attached.
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(imgPath);
            // When the path names no existing regular file, neither a MIME type nor a stream is
            // set on the intent.
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TITLE, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgTitle);
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context passed in is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "分享到:"));
    }

    /**
     * 统计分享渠道并上报服务端
     */
    final void reportShare(String shareChannel) {
        // The channel name goes to the stats agent first. The server call then reports the URL,
        // the nid and a content type: shareContentType 0 maps to "news" and any other value to
        // "video".
        QHStatAgent.onEvent(activity, "share", "" + shareChannel, 1);
        ApiService apiService = ApiClientFactory.getDefaultApi();
        int shareType = shareInfo.getShareContentType();
        String contentType = shareType == 0 ? "news" : "video";
        Observable<Result> observable = apiService.reportShare(shareInfo.getUrl(), shareInfo.getNid(), contentType);
        // The request runs on an io thread and its callbacks on the main thread. Both the result
        // handler and the error handler are singletons shared by all managers.
        observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(ShareResultCallback.getInstance(), ErrorLoggingCallback.getInstance());
    }

    /**
     * 加载分享图后直接分享到指定渠道
     */
    public void share(int shareType) {
        // defer delays the blocking load until subscription, and subscribeOn makes it run on an io
        // thread. The image is saved there in doOnNext, and the channel dispatch happens on the
        // main thread afterwards.
        Observable.defer(ShareResultSupplier.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(ShareBitmapCallback.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ShareIndexedBitmapCallback.create(this, shareType));
    }

    /**
     * The switch does not read the bitmap; it reaches shareInfo through onShareBitmap before this
     * method runs. For example, 273 sends to weixin and 277 opens the sheet, while any value not
     * listed does nothing.
     */
    static void onIndexedShareBitmap(ShareManager manager, int shareType, Bitmap bitmap) {
        switch (shareType) {
            case 272:
                manager.shareToCircle();
                break;
            case 273:
                manager.shareToWeixin();
                break;
            case 274:
                manager.shareToWeibo();
                break;
            case 275:
                manager.shareToQq();
                break;
            case 276:
                manager.shareToQzone();
                break;
            case 277:
                manager.show();
                break;
            default:
                break;
        }
    }

    /**
     * The direct shareTo methods always send the webpage form. They skip the click log,
     * reportShare and dismissal. With no network they only show a toast and do not call
     * shareCallback.
     */
    final void shareToCircle() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppResources.string.net_error);
        } else {
            WeChatShareHelper.shareWebpage(activity.getApplicationContext(), shareInfo, true);
            if (shareCallback != null) {
                shareCallback.call("5");
            }
        }
    }

    final void shareToWeixin() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppResources.string.net_error);
        } else {
            WeChatShareHelper.shareWebpage(activity.getApplicationContext(), shareInfo, false);
            if (shareCallback != null) {
                shareCallback.call("6");
            }
        }
    }

    final void shareToWeibo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppResources.string.net_error);
        } else {
            WeiboShare.share(activity, shareInfo);
            if (shareCallback != null) {
                shareCallback.call("0");
            }
        }
    }

    final void shareToQq() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppResources.string.net_error);
        } else {
            QqShare.share(activity, shareInfo);
            if (shareCallback != null) {
                shareCallback.call("7");
            }
        }
    }

    final void shareToQzone() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppResources.string.net_error);
        } else {
            QzoneShare.share(activity, shareInfo);
            if (shareCallback != null) {
                shareCallback.call("2");
            }
        }
    }


    /* Entry points of the listener and callback classes beside this one. */

    static void onShareClickOne(ShareManager manager, View view) {
        // The clicked view is ignored. Each onShareClickX maps one listener factory to one private
        // handler, and the number in the name matches the number in the ShareClickListener class
        // name.
        manager.onWeixinClick();
    }

    static void onShareClickTwo(ShareManager manager, View view) {
        manager.onCircleClick();
    }

    static void onShareClickThree(ShareManager manager, View view) {
        manager.onQqClick();
    }

    static void onShareClickFour(ShareManager manager, View view) {
        manager.onWeiboClick();
    }

    static void onShareClickFive(ShareManager manager, View view) {
        manager.onQzoneClick();
    }

    static void onShareClickSix(ShareManager manager, View view) {
        manager.onCopyUrlClick();
    }

    static void onShareClickSeven(ShareManager manager, View view) {
        manager.onCollectClick();
    }

    static void onShareClickEight(ShareManager manager, View view) {
        manager.onReportClick();
    }

    static void onShareClickNine(ShareManager manager, View view) {
        manager.onDownloadClick();
    }

    static void onShareClickTen(ShareManager manager, View view) {
        manager.onFontClick();
    }

    static void onShareClickEleven(ShareManager manager, View view) {
        manager.onMoreClick();
    }

    static void onShareClickTwelve(ShareManager manager, View view) {
        manager.onPosterClick();
    }

    static void onShareClickThirteen(ShareManager manager, View view) {
        manager.onSaveClick();
    }

    static void onShareClickFourteen(ShareManager manager, View view) {
        manager.onCancelClick();
    }

    static Observable<Bitmap> loadShareResult(ShareManager manager) {
        // This is the supplier that defer runs. Observable.just wraps a value that loadShareBitmap
        // has already computed, so the load happens on whichever thread subscribes.
        return Observable.just(loadShareBitmap(manager.activity, manager.shareInfo.getImgUrl()));
    }

    static void onShareBitmap(ShareManager manager, Bitmap bitmap) {
        // The freshly loaded bitmap goes through the same synchronized save used by the
        // constructor, so imgPath or type 1 is settled before the dispatch.
        manager.saveShareImage(manager.activity, manager.shareInfo, bitmap);
    }

    static void onShareCompletion() {
        // This runs on the main-thread worker scheduled by onCopyUrlClick.
        ToastUtil.show(AppResources.string.copy_ok);
    }

    /**
     * The report outcome is accepted with no action.
     */
    static void onShareBoolean(Boolean reported) {
    }

    /**
     * The server's share-report result is accepted with no action.
     */
    static void onShareResult(Result result) {
    }

    /**
     * 分享项的ViewHolder
     */
    class ShareViewHolder extends RecyclerView.ViewHolder {
        TextView tvChannelName;

        public ShareViewHolder(View view) {
            super(view);
            // Each row item is a single TextView that shows both the label and the icon above it.
            tvChannelName = (TextView) view.findViewById(AppResources.id.tv_share_item);
        }
    }

    /**
     * Both rows use this adapter. It keeps the list it was constructed with and binds the title,
     * the top drawable and the listener of each ShareItem.
     */
    public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ShareItem> items;
        private Context context;

        public ShareAdapter(Context context, List<ShareItem> datas) {
            this.context = context;
            this.items = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.layout.layout_share_item, parent, false);
            return new ShareViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (items != null) {
                // Each item is one fifth of getScreenWidth() wide, so five items fill a row and
                // the rest scroll horizontally; for example, a width of 1080 gives items 216
                // pixels wide.
                final ShareItem item = items.get(position);
                ((ShareViewHolder) viewHolder).tvChannelName.setText(item.getTitle());
                ((ShareViewHolder) viewHolder).tvChannelName.setLayoutParams(new RelativeLayout.LayoutParams(BTimeUtils.ResourceCompat.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((ShareViewHolder) viewHolder).tvChannelName.setCompoundDrawablesWithIntrinsicBounds(0, item.getImage(), 0, 0);
                ((ShareViewHolder) viewHolder).tvChannelName.setOnClickListener(item.getListener());
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty row instead of throwing.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Every setter returns the builder for chaining. Only build() creates the manager, and with it
     * the background image load.
     */
    public static class ShareBuilder {
        private Activity activity;
        private ShareInfo shareInfo;//分享内容实体
        private LogShareModel logShareModel; //分享log数据
        /**
         * By default the sheet shows more, like, report and copy url, and hides collect, poster
         * and save picture, with webpage sharing rather than image sharing.
         */
        private boolean showMore = true;//是否显示更多
        private boolean showLike = true;//是否显示点赞按钮
        private boolean showCollect = false;//是否显示收藏按钮
        private boolean showReport = true;//是否显示举报
        private boolean showPoster = false;//是否显示生成海报
        private boolean showSavePictures = false;//是否显示保存到相册
        private boolean showCopyUrl = true;//是否显示复制网址
        private boolean shareImage = false;//是否通过分享图片形式来分享

        private rx.functions.Action1<String> shareCallback;//分享结果的回调
        private rx.functions.Action0 downloadCallback;
        private IUserConfigService.FontSizeListener fontChangeListener;//字号设置
        private rx.functions.Action1 likeCallback;//点赞的回调
        private rx.functions.Action1 collectCallback;//收藏的回调
        /**
         * This stays null unless setLikeStatus is called, and the manager then replaces null with
         * "2".
         */
        private String likeStatus;//点赞的状态
        /**
         * The default 0 selects the plain collect item whenever the collect item is shown.
         */
        private int collectStatus;//收藏的状态
        private rx.functions.Action0 closeDialog;//关闭弹窗回调
        //分享模块暴露出去的方法
        public ShareBuilder(Activity activity, ShareInfo shareInfo) {
            this.activity = activity;
            this.shareInfo = shareInfo;
        }

        /**
         * This is the only constructor that sets logShareModel. Without it, every handler skips
         * its click log.
         */
        public ShareBuilder(Activity activity, ShareInfo shareInfo, LogShareModel logShareModel) {
            this.activity = activity;
            this.shareInfo = shareInfo;
            this.logShareModel = logShareModel;
        }
       //关闭弹窗回调
        public ShareBuilder setOnCloseListener(rx.functions.Action0 closeDialog){
            this.closeDialog = closeDialog;
            return this;
        }
        //是否通过分享图片形式来分享
        public ShareBuilder setShareImage(boolean shareImage){
            this.shareImage = shareImage;
            return this;
        }
        //是否显示复制网址
        public ShareBuilder setShowCopyUrl(boolean showCopyUrl){
            this.showCopyUrl = showCopyUrl;
            return this;
        }
        //是否显示保存到相册
        public ShareBuilder setShowSavePictures(boolean showSavePictures){
            this.showSavePictures = showSavePictures;
            return this;
        }
        //是否显示生成海报
        public ShareBuilder setShowPoster(boolean showPoster){
            this.showPoster = showPoster;
            return this;
        }
        //是否显示举报
        public ShareBuilder setShowReport(boolean showReport) {
            this.showReport = showReport;
            return this;
        }

        public ShareBuilder setShareCallback(rx.functions.Action1<String> shareCallBack) {
            this.shareCallback = shareCallBack;
            return this;
        }

        public ShareBuilder setFontChangeListener(IUserConfigService.FontSizeListener fontChangeListener) {
            this.fontChangeListener = fontChangeListener;
            return this;
        }

        public ShareBuilder setShowMore(boolean isMoreShow) {
            this.showMore = isMoreShow;
            return this;
        }

        public ShareBuilder setShowLike(boolean isShowLike) {
            this.showLike = isShowLike;
            return this;
        }
        public ShareBuilder setShowCollect(boolean isShowCollect) {
            this.showCollect = isShowCollect;
            return this;
        }

        /**
         * The status and its callback are set together, so a status is always supplied with its
         * handler.
         */
        public ShareBuilder setLikeStatus(String likeStatus, rx.functions.Action1<String> likeCallback) {
            this.likeStatus = likeStatus;
            this.likeCallback = likeCallback;
            return this;
        }
        /**
         * The callback receives the status as an Integer when the collect item is clicked.
         */
        public ShareBuilder setCollectStatus(int collectStatus, rx.functions.Action1<Integer> collectCallback) {
            this.collectStatus = collectStatus;
            this.collectCallback = collectCallback;
            return this;
        }

        public ShareBuilder setDownloadCallback(rx.functions.Action0 downloadCallback) {
            this.downloadCallback = downloadCallback;
            return this;
        }

        /**
         * Building starts the background image load at once, even if show() or share() is never
         * called afterwards.
         */
        public ShareManager build() {
            return new ShareManager(this);
        }
    }

}
