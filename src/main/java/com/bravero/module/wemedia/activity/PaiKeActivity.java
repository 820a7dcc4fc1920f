/*
 * Runs the screen where a user picks videos, images and one audio file, fills in title, tag,
 * contact, abstract and shooting place, and posts them in one request. Each media type keeps a
 * LocalMedia list and a parallel LocalMediaExtra list, and one PaiKeAdapter is handed both lists.
 * Picks enter both lists in onActivityResult after a size check and a duplicate check. Each pick
 * then stores a refresh action in pendingCallback and calls uploadIfNetworkAllows, which runs that
 * action at once or after the mobile-data dialog. updateSubmitState enables the submit button, and
 * submit posts only when a mobile number is bound and every listed item carries an id; success
 * opens MyUploadVideoActivity and resets the form.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.invoke.ModuleInvoker;
import com.bravero.logger.Logger2;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.adapter.FullyGridLayoutManager;
import com.bravero.module.wemedia.adapter.PaiKeAdapter;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.WeMediaChannelStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.user.WeMediaChannel;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.AlertDialog2;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 时间拍客
 */
@ReportName(name = "时间拍客")
public class PaiKeActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Picker style that openPicker applies to all three media pickers.
     */
    private static final int pictureTheme = WemediaResources.StyleRes.picture_default_style;
    //滑动的父布局
    NestedScrollView scrollView;
    //完成按钮
    private TextView submitButton;
    //内容清除icon
    private LinearLayout contentClearLayout;
    //内容字符数
    private TextView contentNumText;
    /**
     * 视频标题
     */
    EditText videoTitleEdit;
    /**
     * 视频摘要
     */
    EditText videoAbstractEdit;
    /**
     * 联系方式
     */
    EditText contactWayEdit;
    /**
     * 拍摄地点
     */
    EditText locationEdit;
    /**
     * 视频标签
     */
    TextView videoLabelText;
    /**
     * Built on the first showMobileNetDialog call and then reused; its button lambdas read
     * pendingCallback and the list fields when clicked, not when built, and onDestroy dismisses
     * it.
     */
    private AlertDialog2 mobileNetDialog;
    //选择媒体后、检查完网络时执行的列表刷新回调
    rx.functions.Action0 pendingCallback;
    //视频上传控件
    PaiKeAdapter videoAdapter;
    //音频上传控件
    PaiKeAdapter audioAdapter;
    //图片上传控件
    PaiKeAdapter imageAdapter;
    //添加新的媒体文件标志位
    boolean hasNewMedia = false;
    //素材来源 paike时间拍客
    private String sourceTag = "paike";
    /**
     * 视频列表
     */
    CopyOnWriteArrayList<LocalMedia> videoList = new CopyOnWriteArrayList<>();
    /**
     * 音频列表
     */
    CopyOnWriteArrayList<LocalMedia> audioList = new CopyOnWriteArrayList<>();
    /**
     * 图片列表
     */
    CopyOnWriteArrayList<LocalMedia> imageList = new CopyOnWriteArrayList<>();
    /**
     * 视频扩展列表
     */
    CopyOnWriteArrayList<LocalMediaExtra> videoExtraList = new CopyOnWriteArrayList<>();
    /**
     * 音频扩展列表
     */
    CopyOnWriteArrayList<LocalMediaExtra> audioExtraList = new CopyOnWriteArrayList<>();
    /**
     * 图片扩展列表
     */
    CopyOnWriteArrayList<LocalMediaExtra> imageExtraList = new CopyOnWriteArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_pai_ke);
        // Registration happens before initViews creates the adapters, so the onEventMainThread
        // handlers null-check any adapter they touch; onDestroy undoes this registration.
        QEventBus.getEventBus().register(this);
        //初始化布局
        initViews();
        //界面数数据埋点
        ActionLogger.logAction("btime_shooter_show");
    }

    private void initViews() {
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(this);
        findViewById(WemediaResources.IdRes.my_video).setOnClickListener(this);
        findViewById(WemediaResources.IdRes.tv_bottom_tips).setOnClickListener(this);
        findViewById(WemediaResources.IdRes.tv_submit_btn).setOnClickListener(this);
        findViewById(WemediaResources.IdRes.tv_video_label_content).setOnClickListener(this);

        TextView tv_upload_videp = findViewById(WemediaResources.IdRes.tv_upload_video);
        // Each section header is rendered from an HTML string resource.
        tv_upload_videp.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_upload_video)));
        TextView tv_video_title = findViewById(WemediaResources.IdRes.tv_video_title);
        tv_video_title.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_video_title)));
        TextView tv_video_label = findViewById(WemediaResources.IdRes.tv_video_label);
        tv_video_label.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_video_label)));
        TextView tv_contact_way = findViewById(WemediaResources.IdRes.tv_contact_way);
        tv_contact_way.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_contact_way)));
        TextView tv_video_abstract = findViewById(WemediaResources.IdRes.tv_video_abstract);
        tv_video_abstract.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_video_abstract)));

        scrollView = findViewById(WemediaResources.IdRes.nestedScrollView);
        submitButton = findViewById(WemediaResources.IdRes.tv_submit_btn);
        // setOnClickListener above marks the view clickable again, so this call must come after it
        // for the button to start disabled; updateSubmitState turns it on once the form is
        // complete.
        submitButton.setClickable(false);
        //视频标签
        videoLabelText = findViewById(WemediaResources.IdRes.tv_video_label_content);
        //视频标题
        videoTitleEdit = findViewById(WemediaResources.IdRes.et_video_title_content);
        // Title, contact and location share the activity's own TextWatcher, whose afterTextChanged
        // re-checks the submit button; location is watched although updateSubmitState does not
        // require it.
        videoTitleEdit.addTextChangedListener(this);
        //联系方式
        contactWayEdit = findViewById(WemediaResources.IdRes.et_contact_way_content);
        contactWayEdit.addTextChangedListener(this);
        //视频拍摄地点
        locationEdit = findViewById(WemediaResources.IdRes.et_video_location_content);
        locationEdit.addTextChangedListener(this);
        //视频摘要
        videoAbstractEdit = findViewById(WemediaResources.IdRes.et_video_abstract_content);
        //内容清除icon
        contentClearLayout = findViewById(WemediaResources.IdRes.ll_content_clear);
        // Clearing the abstract goes through the watcher below, so the counter falls to 0/1000,
        // this icon hides and the submit state is re-checked.
        contentClearLayout.setOnClickListener(view -> videoAbstractEdit.setText(""));
        //内容字符数
        contentNumText = findViewById(WemediaResources.IdRes.tv_content_num);
        videoAbstractEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The counter shows the length against 1000, e.g. 37 characters give "37/1000"; this
            // code only displays the count and does not trim the input.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清除按钮
                contentClearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                //内容字符数
                contentNumText.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        //视频上传
        RecyclerView recyclerViewVideo = findViewById(WemediaResources.IdRes.recyclerViewVideo);
        videoAdapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {
            @Override
            public void onAddPicClick() {
                //视频选择
                try {
                    // The picker limit is the room left out of 6, e.g. 4 listed videos leave 2;
                    // request code 188 routes the result to the video case of onActivityResult,
                    // and a picker exception is printed and the tap does nothing.
                    openPicker(PictureMimeType.ofVideo(), 2, 188, 6 - videoList.size(), new ArrayList<LocalMedia>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the video grid re-checks the submit button on delete, since video is the only
            // media list updateSubmitState requires.
            @Override
            public void onPicDeleted() {
                //刷新提交按钮是否可点击的状态
                updateSubmitState();
            }

            @Override
            public void onRetryClick() {
                // A retry tap in any of the three grids runs refreshAdapters, which resets status
                // 3 entries in all three lists, not only in this grid.
                refreshAdapters();
            }
        }, sourceTag);
        // The adapter keeps these exact list objects, so later adds in onActivityResult show up on
        // notify; onPostResult swaps in new lists and hands them over again.
        videoAdapter.setMediaExtras(videoExtraList);
        videoAdapter.setLocalMediaList(videoList);
        // Matches the 6 used for the video picker limit above.
        videoAdapter.setMaxSelect(6);
        recyclerViewVideo.setHasFixedSize(true);
        recyclerViewVideo.setNestedScrollingEnabled(false);
        // Three columns with 7 dp gaps; nested scrolling is off so the grid moves with the outer
        // NestedScrollView.
        recyclerViewVideo.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7), false));
        recyclerViewVideo.setLayoutManager(new FullyGridLayoutManager(this, 3, 1, false));
        recyclerViewVideo.setAdapter(videoAdapter);
        //图片上传
        RecyclerView recyclerViewImage = findViewById(WemediaResources.IdRes.recyclerViewImage);
        imageAdapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {
            @Override
            public void onAddPicClick() {
                //图片选择
                try {
                    // The limit is 9 minus the images already listed, e.g. 7 listed allow 2 more;
                    // request code 189 returns to the image case.
                    openPicker(PictureMimeType.ofImage(), 2, 189, 9 - imageList.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Deleting an image or audio item leaves the submit state alone, because neither list
            // is required to submit.
            @Override
            public void onPicDeleted() {

            }

            @Override
            public void onRetryClick() {
                refreshAdapters();
            }
        }, sourceTag);
        imageAdapter.setMediaExtras(imageExtraList);
        imageAdapter.setLocalMediaList(imageList);
        // Matches the 9 used for the image picker limit.
        imageAdapter.setMaxSelect(9);
        recyclerViewImage.setHasFixedSize(true);
        recyclerViewImage.setNestedScrollingEnabled(false);
        recyclerViewImage.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7), false));
        recyclerViewImage.setLayoutManager(new FullyGridLayoutManager(this, 3, 1, false));
        recyclerViewImage.setAdapter(imageAdapter);
        //音频上传
        RecyclerView recyclerViewAudio = findViewById(WemediaResources.IdRes.recyclerViewAudio);
        audioAdapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {
            @Override
            public void onAddPicClick() {
                //音频选择
                try {
                    // At most one audio file: the limit is 1 minus the count, so 1 when the list
                    // is empty and 0 once one is listed; request code 190.
                    openPicker(PictureMimeType.ofAudio(), 2, 190, 1 - audioList.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPicDeleted() {

            }

            @Override
            public void onRetryClick() {
                refreshAdapters();
            }
        }, sourceTag);
        audioAdapter.setMediaExtras(audioExtraList);
        audioAdapter.setLocalMediaList(audioList);
        // Matches the 1 used for the audio picker limit.
        audioAdapter.setMaxSelect(1);
        recyclerViewAudio.setHasFixedSize(true);
        recyclerViewAudio.setNestedScrollingEnabled(false);
        recyclerViewAudio.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7), false));
        recyclerViewAudio.setLayoutManager(new FullyGridLayoutManager(this, 3, 1, false));
        recyclerViewAudio.setAdapter(audioAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setContentView, so a destroyed screen receives no more
        // bus events.
        QEventBus.getEventBus().unregister(this);
        //释放易出现内存泄漏的资源
        dismissMobileNetDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or tag screen changes nothing.
        if (resultCode == RESULT_OK) {
            // maxSize is in megabytes and is read again below for the text of the size warning.
            int maxSize = 0;
            // Reset on every result and set only when a picked file passes the size check; a file
            // that then turns out to be a duplicate still sets it.
            hasNewMedia = false;
            // Records that at least one picked file was too large; such a file is skipped while
            // the rest of the pick is kept.
            boolean clearFlag = false;
            switch (requestCode) {
                case 188://视频
                    maxSize = 1024;
                    CopyOnWriteArrayList<LocalMedia> tempVideo = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (tempVideo.size() > 0) {
                        for (int i = 0; i < tempVideo.size(); i++) {
                            File file = new File(tempVideo.get(i).getPath());
                            // The limit in bytes is maxSize × 1024², here 1024 × 1,048,576 =
                            // 1,073,741,824; File.length() gives 0 for a path that does not exist,
                            // so such a path passes.
                            if (file.length() > maxSize * Math.pow(1024, 2)) {
                                clearFlag = true;
                            } else {
                                Logger2.logWarningWithTag("video-----》", tempVideo.get(i).getPath());
                                hasNewMedia = true;
                                //已添加过的走缓存
                                LocalMediaExtra item = new LocalMediaExtra();
                                item.setLocalMedia(tempVideo.get(i));
                                // contains relies on LocalMediaExtra equality against the extras
                                // already listed; a match adds nothing and only shows the toast
                                // below.
                                if (!videoExtraList.contains(item)) {
                                    boolean fingitCacheFlag = false;
                                    // A path already in MaterialUploadTask.videoList reuses the cached
                                    // LocalMediaExtra and its LocalMedia instead of the new item.
                                    // Any id or status already stored on that object carries over.
                                    // videoList and videoExtraList are always appended together,
                                    // so index i of one matches index i of the other.
                                    if (MaterialUploadTask.videoList.size() > 0) {
                                        for (int j = 0; j < MaterialUploadTask.videoList.size(); j++) {
                                            // The first cached entry with an equal path wins and
                                            // the loop stops there.
                                            if (tempVideo.get(i).getPath().equals(MaterialUploadTask.videoList.get(j).getLocalMedia().getPath())) {
                                                fingitCacheFlag = true;
                                                videoList.add(MaterialUploadTask.videoList.get(j).getLocalMedia());
                                                videoExtraList.add(MaterialUploadTask.videoList.get(j));
                                                break;
                                            }
                                        }
                                    }
                                    if (!fingitCacheFlag) {
                                        videoList.add(tempVideo.get(i));
                                        videoExtraList.add(item);
                                    }
                                } else {
                                    ToastUtil.show("该视频已添加，不可重复添加同一个视频");
                                }
                            }
                        }
                    }
                    // The refresh action is only stored here; uploadIfNetworkAllows or the
                    // continue button of the mobile-data dialog runs it later.
                    pendingCallback = PaiKeConfirmAction.create(this);
                    break;
                case 189://图片
                    maxSize = 5;
                    CopyOnWriteArrayList<LocalMedia> tempImage = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (tempImage.size() > 0) {
                        for (int i = 0; i < tempImage.size(); i++) {
                            File file = new File(tempImage.get(i).getPath());
                            // The image limit is 5 × 1,048,576 = 5,242,880 bytes, so a
                            // 6,000,000-byte photo sets clearFlag and is skipped.
                            if (file.length() > maxSize * Math.pow(1024, 2)) {
                                clearFlag = true;
                            } else {
                                Logger2.logWarningWithTag("image-----》", tempImage.get(i).getPath());
                                hasNewMedia = true;
                                //已添加过的走缓存
                                LocalMediaExtra item = new LocalMediaExtra();
                                item.setLocalMedia(tempImage.get(i));
                                // Same duplicate check and cache lookup as for video, against
                                // MaterialUploadTask.imageList.
                                if (!imageExtraList.contains(item)) {
                                    boolean fingitCacheFlag = false;
                                    if (MaterialUploadTask.imageList.size() > 0) {
                                        for (int j = 0; j < MaterialUploadTask.imageList.size(); j++) {
                                            if (tempImage.get(i).getPath().equals(MaterialUploadTask.imageList.get(j).getLocalMedia().getPath())) {
                                                fingitCacheFlag = true;
                                                imageList.add(MaterialUploadTask.imageList.get(j).getLocalMedia());
                                                imageExtraList.add(MaterialUploadTask.imageList.get(j));
                                                break;
                                            }
                                        }
                                    }
                                    if (!fingitCacheFlag) {
                                        imageList.add(tempImage.get(i));
                                        imageExtraList.add(item);
                                    }
                                } else {
                                    ToastUtil.show("该图片已添加，不可重复添加同一张图片");
                                }
                            }
                        }
                    }
                    // Image picks store their own action, which likewise runs only after the
                    // network check.
                    pendingCallback = PaiKeCancelAction.create(this);
                    break;
                case 190://音频
                    maxSize = 500;
                    CopyOnWriteArrayList<LocalMedia> tempAudio = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (tempAudio.size() > 0) {
                        for (int i = 0; i < tempAudio.size(); i++) {
                            File file = new File(tempAudio.get(i).getPath());
                            // The audio limit is 500 × 1,048,576 = 524,288,000 bytes.
                            if (file.length() > maxSize * Math.pow(1024, 2)) {
                                clearFlag = true;
                            } else {
                                Logger2.logWarningWithTag("audio-----》", tempAudio.get(i).getPath());
                                hasNewMedia = true;
                                //已添加过的走缓存
                                LocalMediaExtra item = new LocalMediaExtra();
                                item.setLocalMedia(tempAudio.get(i));
                                // Unlike video and image, a duplicate audio file is dropped
                                // without a toast.
                                if (!audioExtraList.contains(item)) {
                                    boolean fingitCacheFlag = false;
                                    if (MaterialUploadTask.audioList.size() > 0) {
                                        for (int j = 0; j < MaterialUploadTask.audioList.size(); j++) {
                                            if (tempAudio.get(i).getPath().equals(MaterialUploadTask.audioList.get(j).getLocalMedia().getPath())) {
                                                fingitCacheFlag = true;
                                                audioList.add(MaterialUploadTask.audioList.get(j).getLocalMedia());
                                                audioExtraList.add(MaterialUploadTask.audioList.get(j));
                                                break;
                                            }
                                        }
                                    }
                                    if (!fingitCacheFlag) {
                                        audioList.add(tempAudio.get(i));
                                        audioExtraList.add(item);
                                    }
                                }
                            }
                        }
                    }
                    pendingCallback = PaiKeRetryAction.create(this);
                    break;
                case 10055:
                    //视频标签选择的结果
                    pendingCallback = null;
                    // A reply equal to the hint string is ignored, so the hint text is never
                    // written into the label as a real tag.
                    if (data != null) {
                        String tag = data.getStringExtra(VideoTagActivity.EXTRA_VIDEO_TAGS);
                        if (!getResources().getString(WemediaResources.StringRes.video_label_hint).equals(tag)) {
                            videoLabelText.setText(data.getStringExtra(VideoTagActivity.EXTRA_VIDEO_TAGS));
                        }
                    }
                    break;
                default:
                    break;
            }
            //刷新提交按钮是否可点击的状态
            updateSubmitState();
            // Image and audio share one warning that formats maxSize into its text, e.g. 5 gives a
            // 5M limit; either way the kept files still go on to uploadIfNetworkAllows.
            if (190 == requestCode || 189 == requestCode) {
                if (clearFlag) {
                    AlertDialog2 dialog = new AlertDialog2(new AlertDialog2.Builder(this)
                            .setTitle("上传提醒")
                            .setContent(String.format(Locale.getDefault(), "单个文件不得超过%dM，请重新选择。", maxSize))
                            .setPositiveButton("我知道了", view -> uploadIfNetworkAllows(hasNewMedia)));
                    dialog.setOnDismissListener(PaiKeDismissListener.create(this));
                    // Back and outside taps are blocked, so the warning is left only through its
                    // button.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    uploadIfNetworkAllows(hasNewMedia);
                }
            } else if (188 == requestCode) {
                if (clearFlag) {
                    // The video warning uses fixed 1G text, which matches the 1024 MB limit above.
                    AlertDialog2 dialog = new AlertDialog2(new AlertDialog2.Builder(this)
                            .setTitle("上传提醒")
                            .setContent("单个文件不得超过1G，请重新选择。")
                            .setPositiveButton("我知道了", view -> uploadIfNetworkAllows(hasNewMedia)));
                    dialog.setOnDismissListener(PaiKeSecondDismissListener.create(this));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    uploadIfNetworkAllows(hasNewMedia);
                }
            } else {
                // A tag result, or any other request code, leaves no refresh pending.
                pendingCallback = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == WemediaResources.IdRes.layout_back) {
            finish();
        } else if (v.getId() == WemediaResources.IdRes.my_video) {
            //我的视频
            startActivity(new Intent(this, MyUploadVideoActivity.class));
        } else if (v.getId() == WemediaResources.IdRes.tv_video_label_content) {
            //视频标签
            Intent intent = new Intent(this, VideoTagActivity.class);
            // The current label text goes out under the same extra key that the 10055 case reads
            // the reply from.
            intent.putExtra(VideoTagActivity.EXTRA_VIDEO_TAGS, videoLabelText.getText());
            startActivityForResult(intent, 10055);
        } else if (v.getId() == WemediaResources.IdRes.tv_submit_btn) {
            //提交按钮
            //click埋点
            ActionLogger.logAction("btime_shooter_submit_click");
            // submit repeats the field checks itself because it is also reached from the
            // RefreshEvent handler, where the button state plays no part.
            submit();
        } else if (v.getId() == WemediaResources.IdRes.tv_bottom_tips) {
            //拍客说明弹框
            DialogUtils.showTwoButtonDialog(this, getString(WemediaResources.StringRes.cameraman_dialog_title), getString(WemediaResources.StringRes.cameraman_dialog_content), getString(WemediaResources.StringRes.cameraman_dialog_sure), null, null, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    /**
     * 素材更新后，刷新对应类型的列表；
     */
    public void onEventMainThread(MaterialUploadTask.MediaType event) {
        // A mimeType of -1 is ignored; otherwise only the matching adapter is notified, over the
        // lists it already holds.
        if (event != null && event.mimeType != -1) {
            if (event.mimeType == PictureMimeType.ofImage()) {
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (event.mimeType == PictureMimeType.ofVideo()) {
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            } else if (event.mimeType == PictureMimeType.ofAudio()) {
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 绑定手机之后，提交，请求接口
     */
    public void onEventMainThread(UserEventMessages.RefreshEvent event) {
        if (event != null) {
            // Any non-null RefreshEvent received while this screen is registered triggers a full
            // submit, which checks the bound number and the fields again.
            submit();
        }
    }

    /**
     * 刷新提交按钮是否可提交
     */
    private void updateSubmitState() {
        // Title, label, contact and abstract must be non-empty and at least one video listed;
        // images, audio and location are optional, and upload ids are checked only in submit.
        if (!TextUtils.isEmpty(videoTitleEdit.getText().toString())
                && !TextUtils.isEmpty(videoLabelText.getText().toString())
                && !TextUtils.isEmpty(contactWayEdit.getText().toString())
                && !TextUtils.isEmpty(videoAbstractEdit.getText().toString())
                && videoExtraList != null && videoExtraList.size() > 0) {
            submitButton.setBackgroundResource(WemediaResources.DrawableRes.shape_login_red_bg);
            submitButton.setClickable(true);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(WemediaResources.DrawableRes.shape_feedback_gray_bg);
        }
    }

    // The deferred list refreshes of onActivityResult, one per media type.
    static void refreshVideoList(PaiKeActivity activity) {
        // Rebinding before the notify makes the adapter hold the current list objects even after
        // onPostResult replaced them.
        activity.videoAdapter.setMediaExtras(activity.videoExtraList);
        activity.videoAdapter.setLocalMediaList(activity.videoList);
        activity.videoAdapter.notifyDataSetChanged();
    }

    static void refreshImageList(PaiKeActivity activity) {
        activity.imageAdapter.setMediaExtras(activity.imageExtraList);
        activity.imageAdapter.setLocalMediaList(activity.imageList);
        activity.imageAdapter.notifyDataSetChanged();
    }

    static void refreshAudioList(PaiKeActivity activity) {
        activity.audioAdapter.setMediaExtras(activity.audioExtraList);
        activity.audioAdapter.setLocalMediaList(activity.audioList);
        activity.audioAdapter.notifyDataSetChanged();
    }

    // Leaving the size warning goes on with the upload of what was kept.
    static void handleDismiss(PaiKeActivity activity, DialogInterface dialog) {
        activity.uploadIfNetworkAllows(activity.hasNewMedia);
    }

    static void handleSecondDismiss(PaiKeActivity activity, DialogInterface dialog) {
        // Does the same as handleDismiss.
        activity.uploadIfNetworkAllows(activity.hasNewMedia);
    }

    /**
     * 未绑定手机，提醒用户去绑定
     */
    private void showCommitRemindDialog() {
        // Only the confirm button acts; the cancel label is paired with a null listener, so it
        // just closes the dialog.
        DialogUtils.showTwoButtonDialog(this,
                getString(WemediaResources.StringRes.comment_remind_title),
                getString(WemediaResources.StringRes.comment_remind_subtitle),
                getString(WemediaResources.StringRes.commit_btn_txt3),
                view -> {
                    //跳到设置模块的绑定页面
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_INVOKE_TAG", 275);
                    ModuleInvoker.invoke(this, 99, "settings", "bind", args);
                },
                getString(WemediaResources.StringRes.dialog_button_cancel),
                null
        );
    }

    /**
     * 收到该事件后交给一键登录SDK处理
     */
    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    /**
     * 提交视频
     */
    private void submit() {
        // A channel with a non-empty mobile number counts as bound; without one nothing is
        // validated and the bind prompt is shown.
        WeMediaChannel weMediaChannel = WeMediaChannelStore.getInstance().getWeMediaChannel();
        if (weMediaChannel != null && !TextUtils.isEmpty(weMediaChannel.getMobile())) {
            String video_title = videoTitleEdit.getText().toString();//视频标题
            String video_description = videoAbstractEdit.getText().toString();//视频摘要
            String tags = videoLabelText.getText().toString();//视频标签
            String verify_phone = contactWayEdit.getText().toString();//联系方式
            String location = locationEdit.getText().toString();//拍摄地点
            // The checks run in screen order and stop at the first empty field, e.g. a filled
            // title with no label shows only the label toast.
            if (TextUtils.isEmpty(video_title)) {
                ToastUtil.show("请填写标题");
            } else if (TextUtils.isEmpty(tags)) {
                ToastUtil.show("请填写视频标签");
            } else if (TextUtils.isEmpty(verify_phone)) {
                ToastUtil.show("请填写联系方式");
            } else if (TextUtils.isEmpty(video_description)) {
                ToastUtil.show("请填写视频摘要");
            } else {
                boolean videoFlag = true;
                // Ids are joined with commas, e.g. three videos with ids a, b and c give "a,b,c";
                // an item with an empty id clears videoFlag, and the post is then blocked, so the
                // comma layout no longer matters.
                StringBuilder film_ids = new StringBuilder();
                if (videoExtraList != null && videoExtraList.size() > 0) {
                    for (int i = 0; i < videoExtraList.size(); i++) {
                        if (!TextUtils.isEmpty(videoExtraList.get(i).getId())) {
                            film_ids.append(videoExtraList.get(i).getId());
                            if (i != videoExtraList.size() - 1)
                                film_ids.append(",");
                        } else {
                            videoFlag = false;
                        }
                    }
                } else {
                    // No video at all also blocks the post, with the same in-progress toast as an
                    // unfinished upload.
                    videoFlag = false;
                }
                boolean imageFlag = true;
                StringBuilder image_ids = new StringBuilder();
                // Images and audio may be empty: their flags stay true and their id strings go out
                // empty.
                if (imageExtraList != null && imageExtraList.size() > 0) {
                    for (int i = 0; i < imageExtraList.size(); i++) {
                        if (!TextUtils.isEmpty(imageExtraList.get(i).getId())) {
                            image_ids.append(imageExtraList.get(i).getId());
                            if (i != imageExtraList.size() - 1)
                                image_ids.append(",");
                        } else {
                            imageFlag = false;
                        }
                    }
                }
                boolean audioFlag = true;
                StringBuilder audio_ids = new StringBuilder();
                if (audioExtraList != null && audioExtraList.size() > 0) {
                    for (int i = 0; i < audioExtraList.size(); i++) {
                        if (!TextUtils.isEmpty(audioExtraList.get(i).getId())) {
                            audio_ids.append(audioExtraList.get(i).getId());
                            if (i != audioExtraList.size() - 1)
                                audio_ids.append(",");
                        } else {
                            audioFlag = false;
                        }
                    }
                }
                // The post is blocked while MaterialUploadTask.isSelected reports true for
                // ofAll(), or while any listed item of any type still lacks an id.
                if (MaterialUploadTask.isSelected(PictureMimeType.ofAll()) || !videoFlag || !imageFlag || !audioFlag) {
                    ToastUtil.show("文件正在上传，待上传完成后提交");
                } else {
                    // The isEmpty guards turn empty text into ""; the abstract is already known to
                    // be non-empty at this point.
                    uploadPost(film_ids.toString(), image_ids.toString(), audio_ids.toString(), video_title, TextUtils.isEmpty(video_description) ? "" : video_description, tags, verify_phone, TextUtils.isEmpty(location) ? "" : location);
                }
            }
        } else {
            // 用户未绑定手机，提醒去绑定
            showCommitRemindDialog();
        }

    }

    /**
     * 网络请求接口-上传
     *
     * @param film_ids       视频Id
     * @param image_ids      图片Id
     * @param audio_ids      音频Id
     * @param title          标题
     * @param description    摘要
     * @param tags           标签
     * @param verify_phone   联系方式
     * @param filming_places 拍摄地点
     */
    private void uploadPost(String film_ids, String image_ids, String audio_ids, String title, String description, String tags, String verify_phone, String filming_places) {
        // The progress dialog is held only through a WeakReference. Both result handlers check
        // get() for null before dismissing it. On error the dialog is closed and a failure toast is
        // shown.
        WeakReference<ProgressDialog> dialog = new WeakReference<>(new ProgressDialog(this));
        dialog.get().setIndeterminate(true);
        dialog.get().setMessage("正在提交...");
        dialog.get().setCancelable(false);
        dialog.get().show();
        // The request runs on the io scheduler and both result handlers run on the main thread,
        // where they touch views and the dialog.
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .createPaike(
                        film_ids,
                        image_ids,
                        audio_ids,
                        title,
                        description,
                        tags,
                        verify_phone,
                        filming_places
                )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PaiKeResultAction.create(this, dialog), PaiKeErrorAction.create(dialog));
    }

    private void openPicker(int chooseMode, int selectionMode, int requestCode, int maxSelect, List<LocalMedia> selectMedia) {
        // The requestCode passed in is what onActivityResult switches on; at least one item must
        // be picked, and maxSelect sets the cap.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(pictureTheme)
                .maxSelectNum(maxSelect)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(selectionMode)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectMedia)
                .minimumCompressSize(300)
                .forResult(requestCode);
    }

    /**
     * 刷新界面数据
     */
    public void refreshAdapters() {
        //视频
        if (videoExtraList != null && videoExtraList.size() > 0)
            for (int i = 0; i < videoExtraList.size(); i++) {
                // Status 3 entries go back to 0 in all three lists before rebinding; every other
                // status is left as it is.
                if (3 == videoExtraList.get(i).getStatus()) {
                    videoExtraList.get(i).setStatus(0);
                }
            }
        // Rebinding before each notify picks up any list objects replaced since initViews.
        videoAdapter.setMediaExtras(videoExtraList);
        videoAdapter.setLocalMediaList(videoList);
        videoAdapter.notifyDataSetChanged();
        //图片
        if (imageExtraList != null && imageExtraList.size() > 0)
            for (int i = 0; i < imageExtraList.size(); i++) {
                if (3 == imageExtraList.get(i).getStatus()) {
                    imageExtraList.get(i).setStatus(0);
                }
            }
        imageAdapter.setMediaExtras(imageExtraList);
        imageAdapter.setLocalMediaList(imageList);
        imageAdapter.notifyDataSetChanged();
        //音频
        if (audioExtraList != null && audioExtraList.size() > 0)
            for (int i = 0; i < audioExtraList.size(); i++) {
                if (3 == audioExtraList.get(i).getStatus()) {
                    audioExtraList.get(i).setStatus(0);
                }
            }
        audioAdapter.setMediaExtras(audioExtraList);
        audioAdapter.setLocalMediaList(audioList);
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * 移动数据网络提醒。
     */
    public void showMobileNetDialog() {
        // A dialog must not be shown on a finishing activity, so the call does nothing then.
        if (!isFinishing()) {
            if (mobileNetDialog == null) {
                mobileNetDialog = new AlertDialog2(new AlertDialog2.Builder(this)
                        .setTitle(getString(WemediaResources.StringRes.dialog_title_mobile_net))
                        .setContent(getString(WemediaResources.StringRes.dialog_content_mobile_net, "一些"))
                        .setPositiveButton(getString(WemediaResources.StringRes.dialog_button_continue), view -> {
                            //允许使用移动网络，继续
                            MaterialUploadTask.allowMobileNetwork = true;
                            // pendingCallback is read at click time, so continue runs the refresh
                            // stored by the latest pick.
                            if (pendingCallback != null) {
                                pendingCallback.call();
                            }
                        })
                        .setNegativeButton(getString(WemediaResources.StringRes.dialog_button_cancel), view -> {
                            //取消则清空所有已选文件
                            MaterialUploadTask.allowMobileNetwork = false;
                            // Cancel drops every selection of all three types, not only the latest
                            // pick, and clears the lists in place so the references held by the
                            // adapters stay valid.
                            videoList.clear();
                            videoExtraList.clear();
                            imageList.clear();
                            imageExtraList.clear();
                            audioList.clear();
                            audioExtraList.clear();
                            refreshAdapters();
                            updateSubmitState();
                        }));
                mobileNetDialog.setCancelable(false);
                mobileNetDialog.setCanceledOnTouchOutside(false);
            }

            // Reusing one instance keeps a second copy from stacking when several picks reach the
            // prompt before an answer.
            if (!mobileNetDialog.isShowing()) {
                mobileNetDialog.show();
            }
        }
    }

    /**
     * dismiss dialog
     */
    public void dismissMobileNetDialog() {
        if (mobileNetDialog != null) {
            // Does nothing when the dialog was never built.
            mobileNetDialog.dismiss();
        }
    }

    final void uploadIfNetworkAllows(boolean hasNewMedia) {
        // The prompt appears only on mobile data, when mobile use is not yet allowed, and when
        // this pick added something. MaterialUploadTask.allowMobileNetwork is static, so one "continue"
        // also covers later picks. With no network, a toast is shown but the list is still
        // refreshed.
        if (BTimeUtils.ThreadCompat.isMobileNetwork() && !MaterialUploadTask.allowMobileNetwork && hasNewMedia) {
            // The parameter shadows the field of the same name; every caller here passes that
            // field.
            showMobileNetDialog();
        } else if (!BTimeUtils.ThreadCompat.isNetworkAvailable()) {
            BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
            //刷新列表
            if (pendingCallback != null) {
                pendingCallback.call();
            }
        } else {
            //有网络，刷新列表
            if (pendingCallback != null) {
                pendingCallback.call();
            }
        }
    }

    /**
     * errno 0 counts as success; any other value shows the server's errmsg and keeps the form and
     * the lists as they are.
     */
    static void onPostResult(PaiKeActivity activity, WeakReference<ProgressDialog> dialog, ModelBase it) {
        if (dialog.get() != null) {
            dialog.get().dismiss();
        }
        if (it.getErrno() == 0) {
            ToastUtil.show("提交成功！");
            activity.startActivity(new Intent(activity, MyUploadVideoActivity.class));
            //清空输入内容和已选文件
            activity.videoTitleEdit.setText("");
            activity.videoAbstractEdit.setText("");
            activity.videoLabelText.setText("");
            activity.contactWayEdit.setText("");
            activity.locationEdit.setText("");
            // Fresh lists replace the old ones, so each adapter must be handed the new objects
            // before the notify calls below.
            activity.videoList = new CopyOnWriteArrayList<>();
            activity.audioList = new CopyOnWriteArrayList<>();
            activity.imageList = new CopyOnWriteArrayList<>();
            activity.videoAdapter.setLocalMediaList(activity.videoList);
            activity.audioAdapter.setLocalMediaList(activity.audioList);
            activity.imageAdapter.setLocalMediaList(activity.imageList);
            activity.videoExtraList = new CopyOnWriteArrayList<>();
            activity.audioExtraList = new CopyOnWriteArrayList<>();
            activity.imageExtraList = new CopyOnWriteArrayList<>();
            activity.videoAdapter.setMediaExtras(activity.videoExtraList);
            activity.audioAdapter.setMediaExtras(activity.audioExtraList);
            activity.imageAdapter.setMediaExtras(activity.imageExtraList);
            activity.videoAdapter.notifyDataSetChanged();
            activity.audioAdapter.notifyDataSetChanged();
            activity.imageAdapter.notifyDataSetChanged();
            // Scrolls back to the top of the emptied form.
            activity.scrollView.fullScroll(View.FOCUS_UP);
            // The done event is logged through both analytics calls.
            QHStatAgent.onEvent(activity, "btime_shooter_submit_done_click");
            ActionLogger.logAction("btime_shooter_submit_done_click");
        } else {
            ToastUtil.show(it.getErrmsg());
        }
    }

    static void onPostError(WeakReference<ProgressDialog> dialog, Throwable throwable) {
        if (dialog.get() != null) {
            dialog.get().dismiss();
        }
        // Every failure, whatever the throwable, gets the same retry toast; the form is kept so
        // the user can submit again.
        ToastUtil.show("提交失败，请稍后重试");
    }
}
