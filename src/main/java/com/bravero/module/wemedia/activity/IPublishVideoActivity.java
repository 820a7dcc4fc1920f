/*
 * Runs a form for publishing a video: the user picks one video and one cover image in a gallery
 * picker, fills in a title, a two-level category chosen in MenuActivity and an optional abstract,
 * then saves a draft or submits it. onActivityResult checks picked files against size limits,
 * matches them against the shared MaterialUploadTask lists, and adds them to paired media and
 * extra lists that two PaiKeAdapter grids show. The grid refresh is stored in uploadCallback and
 * run by continueUpload, which may first ask for consent on a mobile network. updateSubmitState
 * enables the submit button once the basics are filled, while submit adds stricter checks before
 * submitVideo posts the form; doPublishVideoSuccess and doPublishVideoError close the progress
 * dialog and report the outcome.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.logger.Logger2;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.adapter.FullyGridLayoutManager;
import com.bravero.module.wemedia.adapter.PaiKeAdapter;
import com.bravero.module.wemedia.model.ID;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.bravero.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.ModelBase;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.AlertDialog2;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.EditTextWithScrollView;
import common.utils.widget.base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Form state lives in plain fields that initViews, onActivityResult, the click handler and the
 * event handlers all read and write; the lists are replaced in resetForm and cleared in place by
 * the mobile-network dialog.
 */
@ReportName(name="我要发视频")
public class IPublishVideoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Picker theme passed to every gallery opened by openPictureSelector.
     */
    private static final int pictureStyle = WemediaResources.StyleRes.picture_default_style;
    /**
     * 图片视频选择
     */
    PaiKeAdapter videoAdapter, imageAdapter;
    /**
     * 视频标题 内容 提交
     */
    private NestedScrollView scrollView;
    private EditText titleEdit;
    private EditTextWithScrollView abstractEdit;
    private TextView submitButton;
    /**
     * Starts as the id passed in the intent; submit overwrites it with the id of the first video
     * extra before posting.
     */
    private String videoId;
    /**
     * 是否有新增加的文件
     */
    boolean hasNewFile = false;
    /**
     * 文件选择后刷新列表的回调
     */
    rx.functions.Action0 uploadCallback;

    private TextView contentNumText;
    private ImageView clearButton;
    private LinearLayout clearContainer;
    /**
     * 选择分类
     */
    private int categoryIndex;
    private TextView labelText, nextLabelText;
    /**
     * categoryId holds the id from the most recent menu result, first or second level, and is the
     * value sent as the category; the two names only seed the label views.
     */
    private String categoryId, categoryFirstName, categorySecondName;

    /**
     * 视频、封面图片列表
     */
    CopyOnWriteArrayList<LocalMedia> videoMedias = new CopyOnWriteArrayList<>();
    /**
     * Cover image media shown in the image grid, kept next to imageExtras.
     */
    CopyOnWriteArrayList<LocalMedia> imageMedias = new CopyOnWriteArrayList<>();
    /**
     * One extra per picked video; every add in this class adds to videoMedias and videoExtras
     * together, so both lists grow in step.
     */
    CopyOnWriteArrayList<LocalMediaExtra> videoExtras = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<LocalMediaExtra> imageExtras = new CopyOnWriteArrayList<>();
    /**
     * Same tag is handed to both adapters.
     */
    private String opencmsTag = "opencms";

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_i_send_video);
        // Extras pre-fill the form when an existing manuscript is opened; any extra that is absent
        // leaves its field null, and the views then show empty text.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            coverImage = getIntent().getStringExtra("titleImg");
            content = getIntent().getStringExtra("content");
            videoPic = getIntent().getStringExtra("videoPic");
            videoId = getIntent().getStringExtra("videoId");
            categoryId = getIntent().getStringExtra("category");
            // Group id from the intent; a successful save replaces it with the gid the server
            // returns, so later saves and submits carry it.
            groupId = getIntent().getStringExtra("gid");

            categoryFirstName = getIntent().getStringExtra("category_first_name");
            categorySecondName = getIntent().getStringExtra("category_second_name");
        }
        // Resets the video menu value in AppConfigStore each time the screen is created, before
        // the views are built.
        AppConfigStore.setVideoMenu("");
        // Registers for the onEventMainThread handlers below; onDestroy unregisters.
        QEventBus.getEventBus().register(this);
        initViews();

        ActionLogger.logAction("btime_shooter_show");
    }

    /**
     * Wires click targets, copies the intent values into the views and builds the two one-item
     * grids. It must run after the intent fields are read in setContentView, since it reads title,
     * content, videoPic, coverImage and the category names.
     */
    private void initViews() {
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(this);
        /**
         * 我的视频
         */
        findViewById(WemediaResources.IdRes.my_video).setOnClickListener(this);
        /**
         * 提交按钮
         */
        findViewById(WemediaResources.IdRes.tv_submit_btn).setOnClickListener(this);

        findViewById(WemediaResources.IdRes.tv_video_label_content).setOnClickListener(this);
        findViewById(WemediaResources.IdRes.tv_video_next_label_content).setOnClickListener(this);

        TextView tv_upload_videp = findViewById(WemediaResources.IdRes.tv_upload_video);
        // Each caption is HTML stored in a string resource, rendered through Html.fromHtml.
        tv_upload_videp.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_upload_video)));
        TextView tv_upload_pic = findViewById(WemediaResources.IdRes.tv_upload_pic);
        tv_upload_pic.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_upload_pic)));
        TextView tv_video_title = findViewById(WemediaResources.IdRes.tv_video_title);
        tv_video_title.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_video_title)));
        TextView tv_video_label = findViewById(WemediaResources.IdRes.tv_video_label);
        tv_video_label.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_manuscript_label)));
        TextView tv_video_next_label = findViewById(WemediaResources.IdRes.tv_video_next_label);
        tv_video_next_label.setText(Html.fromHtml(getString(WemediaResources.StringRes.html_manuscript_next_label)));
        TextView tv_video_abstract = findViewById(WemediaResources.IdRes.tv_video_abstract);
        tv_video_abstract.setText(Html.fromHtml(getString(WemediaResources.StringRes.video_brief_introduction)));

        scrollView = (NestedScrollView) findViewById(WemediaResources.IdRes.nestedScrollView);

        submitButton = (TextView) findViewById(WemediaResources.IdRes.tv_submit_btn);
        // Starts disabled; updateSubmitState at the end of initViews decides the real state.
        submitButton.setClickable(false);
        /**
         * 设置分类
         */
        labelText = (TextView) findViewById(WemediaResources.IdRes.tv_video_label_content);
        // Shows the category names passed in; an empty labelText later blocks both the second menu
        // and submitting.
        labelText.setText(categoryFirstName);
        nextLabelText = (TextView) findViewById(WemediaResources.IdRes.tv_video_next_label_content);
        nextLabelText.setText(categorySecondName);
        titleEdit = (EditText) findViewById(WemediaResources.IdRes.et_video_title_content);
        // The text is set before the watcher is attached, so filling in the title does not fire
        // afterTextChanged here.
        titleEdit.setText(title);
        titleEdit.addTextChangedListener(this);
        abstractEdit = (EditTextWithScrollView) findViewById(WemediaResources.IdRes.et_video_abstract_content);
        abstractEdit.setText(content);
        clearButton = (ImageView) findViewById(WemediaResources.IdRes.iv_content_clear_btn);
        clearContainer = (LinearLayout) findViewById(WemediaResources.IdRes.ll_content_clear);
        contentNumText = (TextView) findViewById(WemediaResources.IdRes.tv_content_num);

        // The clear row starts visible with its button hidden; the abstract watcher then shows or
        // hides the row by text length.
        clearContainer.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        contentNumText.setText("0/1000");
        abstractEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the row's space in the layout when the abstract is empty, so the
                // layout does not jump.
                clearContainer.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                contentNumText.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The abstract is not required, but any edit still re-checks the button state.
                updateSubmitState();
            }
        });
        RecyclerView recyclerViewVideo = (RecyclerView) findViewById(WemediaResources.IdRes.recyclerViewVideo);
        // The video grid's adapter: adding opens the gallery for videos, deleting re-checks the
        // button, retry rebinds both grids.
        videoAdapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {
            @Override
            public void onAddPicClick() {
                try {
                    // The limit is 1 minus the videos already present: with none, one may be
                    // picked. Request code 188 sends the result to the video branch of
                    // onActivityResult.
                    openPictureSelector(PictureMimeType.ofVideo(), 2, 188, 1 - videoMedias.size(), new ArrayList<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPicDeleted() {
                // Removing the only video must disable submit, since updateSubmitState needs at
                // least one video extra.
                updateSubmitState();
            }

            @Override
            public void onRetryClick() {
                // Retry reaches both grids, not only the video one.
                refreshAdapters();
            }
        }, opencmsTag);
        // A draft opened with a video cover path gets a ready entry instead of an empty grid.
        if (!TextUtils.isEmpty(videoPic)) {
            LocalMediaExtra videoExtra = new LocalMediaExtra();
            LocalMedia media = new LocalMedia();
            media.setPath(videoPic);
            videoExtra.setLocalMedia(media);
            // Status 2 and the draft's video id mark this entry; the non-empty id lets submit
            // count the video as uploaded without a new pick.
            videoExtra.setStatus(2);
            videoExtra.setId(videoId);
            videoMedias.add(media);
            videoExtras.add(videoExtra);
        }
        videoAdapter.setMediaExtras(videoExtras);
        videoAdapter.setLocalMediaList(videoMedias);
        // Both grids hold at most one item, which matches the pickers opened with a limit of 1
        // minus the current size.
        videoAdapter.setMaxSelect(1);
        recyclerViewVideo.setHasFixedSize(true);
        recyclerViewVideo.setNestedScrollingEnabled(false);
        // Three columns with 7 dp spacing, converted to pixels for this screen.
        recyclerViewVideo.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7), false));
        recyclerViewVideo.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewVideo.setAdapter(videoAdapter);


        RecyclerView recyclerViewImage = (RecyclerView) findViewById(WemediaResources.IdRes.recyclerViewImage);
        imageAdapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {
            @Override
            public void onAddPicClick() {
                try {
                    // Request code 189 sends the result to the image branch; no selection is
                    // preloaded.
                    openPictureSelector(PictureMimeType.ofImage(), 2, 189, 1 - imageMedias.size(), null);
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
        }, opencmsTag);

        // Same pre-fill as the video, for a draft that already has a cover image.
        if (!TextUtils.isEmpty(coverImage)) {
            LocalMediaExtra videoExtra = new LocalMediaExtra();
            LocalMedia media = new LocalMedia();
            media.setPath(coverImage);
            videoExtra.setLocalMedia(media);
            videoExtra.setStatus(2);
            // The cover path string doubles as its id, and submit later sends that value as
            // image_ids.
            videoExtra.setId(coverImage);
            imageMedias.add(media);
            imageExtras.add(videoExtra);
        }

        imageAdapter.setMediaExtras(imageExtras);
        imageAdapter.setLocalMediaList(imageMedias);
        imageAdapter.setMaxSelect(1);
        recyclerViewImage.setHasFixedSize(true);
        recyclerViewImage.setNestedScrollingEnabled(false);
        recyclerViewImage.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7), false));
        recyclerViewImage.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewImage.setAdapter(imageAdapter);

        // Sets the first button state from the pre-filled title, category and lists.
        updateSubmitState();
    }

    /**
     * 标题
     */
    private String title;
    /**
     * 封面
     */
    private String coverImage;
    /**
     * 内容
     */
    private String content;
    /**
     * 视频封面
     */
    private String videoPic;

    /**
     * Unregisters from the event bus, drops the mobile-network dialog and empties the form so the
     * views and adapters hold no picked items.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
        dismissMobileNetDialog();
        resetForm();
    }

    /**
     * Handles four request codes: 188 video pick, 189 image pick, 10066 first-level category,
     * 10067 second-level category. A result other than RESULT_OK changes nothing, and
     * uploadCallback keeps its earlier value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Size limit in megabytes; the image branch lowers it to 5, and the image warning prints
        // this value.
        int linit = 1024;
        if (resultCode == RESULT_OK) {
            // Reset for each result and set true when at least one file passes the size check,
            // even if it is then refused as a duplicate.
            hasNewFile = false;
            boolean isSizeTooLarge = false;
            switch (requestCode) {
                case 188://视频
                    linit = 1024;
                    // Copies the picker result so the loop works on its own list.
                    CopyOnWriteArrayList<LocalMedia> tempVideo = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (tempVideo.size() > 0) {
                        for (int n = 0; n < tempVideo.size(); n++) {
                            File fileTemp = new File(tempVideo.get(n).getPath());
                            // Limit is 1024 × 1024² = 1,073,741,824 bytes, so a 1,200,000,000-byte
                            // video sets isSizeTooLarge and is skipped, while the rest of the
                            // batch is still checked.
                            if (fileTemp.length() > linit * Math.pow(1024, 2)) {
                                isSizeTooLarge = true;
                            } else {
                                Logger2.logWarningWithTag("video-----》", tempVideo.get(n).getPath());
                                hasNewFile = true;
                                LocalMedia mediaTemp = tempVideo.get(n);
                                LocalMediaExtra extraTemp = new LocalMediaExtra();
                                extraTemp.setLocalMedia(mediaTemp);
                                // Duplicate check relies on LocalMediaExtra equality between the
                                // fresh extra and those already listed.
                                if (!videoExtras.contains(extraTemp)) {
                                    boolean isCache = false;
                                    // When MaterialUploadTask already holds an entry with the same
                                    // path, that shared entry and its media are added instead of
                                    // the fresh pair, so the grid shows the entry's existing
                                    // status and id.
                                    if (MaterialUploadTask.videoList.size() > 0) {
                                        for (int z = 0; z < MaterialUploadTask.videoList.size(); z++) {
                                            if (tempVideo.get(n).getPath().equals(MaterialUploadTask.videoList.get(z).getLocalMedia().getPath())) {
                                                isCache = true;
                                                videoMedias.add(MaterialUploadTask.videoList.get(z).getLocalMedia());
                                                videoExtras.add(MaterialUploadTask.videoList.get(z));
                                                break;
                                            }
                                        }
                                    }
                                    // Only files not found in the shared list get the new, empty
                                    // extra.
                                    if (!isCache) {
                                        videoMedias.add(tempVideo.get(n));
                                        videoExtras.add(extraTemp);
                                    }
                                } else {
                                    ToastUtil.show("该视频已添加，不可重复添加同一个视频");
                                }
                            }
                        }
                    }
                    // Stores the action that continueUpload or the mobile-network dialog runs
                    // later, so the grid is refreshed only after the network decision.
                    uploadCallback = PublishVideoCleanupAction.create(this);
                    break;
                case 189://图片
                    linit = 5;
                    CopyOnWriteArrayList<LocalMedia> tempImage = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (tempImage.size() > 0) {
                        for (int i = 0; i < tempImage.size(); i++) {
                            File fileTemp = new File(tempImage.get(i).getPath());
                            // Limit is 5 × 1024² = 5,242,880 bytes; a 6,000,000-byte image is
                            // rejected and triggers the 5M warning below.
                            if (fileTemp.length() > linit * Math.pow(1024, 2)) {
                                isSizeTooLarge = true;
                            } else {
                                Logger2.logWarningWithTag("image-----》", tempImage.get(i).getPath());
                                hasNewFile = true;
                                LocalMedia mediaTemp = tempImage.get(i);
                                LocalMediaExtra extraTemp = new LocalMediaExtra();
                                extraTemp.setLocalMedia(mediaTemp);
                                if (!imageExtras.contains(extraTemp)) {
                                    boolean isCache = false;
                                    if (MaterialUploadTask.imageList.size() > 0) {
                                        for (int z = 0; z < MaterialUploadTask.imageList.size(); z++) {
                                            if (tempImage.get(i).getPath().equals(MaterialUploadTask.imageList.get(z).getLocalMedia().getPath())) {
                                                isCache = true;
                                                imageMedias.add(MaterialUploadTask.imageList.get(z).getLocalMedia());
                                                imageExtras.add(MaterialUploadTask.imageList.get(z));
                                                break;
                                            }
                                        }
                                    }
                                    if (!isCache) {
                                        imageMedias.add(tempImage.get(i));
                                        imageExtras.add(extraTemp);
                                    }
                                } else {
                                    ToastUtil.show("该图片已添加，不可重复添加同一张图片");
                                }
                            }
                        }
                    }
                    // Deferred image refresh: hands the current lists to the adapter and redraws
                    // it.
                    uploadCallback = () -> {
                        imageAdapter.setMediaExtras(imageExtras);
                        imageAdapter.setLocalMediaList(imageMedias);
                        imageAdapter.notifyDataSetChanged();
                    };
                    break;
                case 10066:
                    // Category results never start an upload, so a stale file action must not run.
                    uploadCallback = null;
                    if (null != data) {
                        String menu_name = data.getStringExtra(MenuActivity.EXTRA_VIDEO_MENU);
                        categoryId = data.getStringExtra(MenuActivity.EXTRA_VIDEO_ID);
                        categoryIndex = data.getIntExtra(MenuActivity.EXTRA_MENU_POSITION, -1);
                        // The menu returns its hint text when no category was chosen, which clears
                        // both labels; a real first-level choice also clears the second label,
                        // since the old second level no longer belongs to it.
                        if (!getResources().getString(WemediaResources.StringRes.video_label_hint).equals(menu_name)) {
                            labelText.setText(data.getStringExtra(MenuActivity.EXTRA_VIDEO_MENU));
                            nextLabelText.setText("");
                        } else {
                            labelText.setText("");
                            nextLabelText.setText("");
                        }
                    }
                    break;
                case 10067:
                    uploadCallback = null;
                    if (null != data) {
                        String menu_name = data.getStringExtra(MenuActivity.EXTRA_VIDEO_MENU);
                        // Replaces the id from the first-level pick, so choosing A then A's child
                        // B submits B's id.
                        categoryId = data.getStringExtra(MenuActivity.EXTRA_VIDEO_ID);
                        if (!getResources().getString(WemediaResources.StringRes.video_label_hint).equals(menu_name)) {
                            nextLabelText.setText(data.getStringExtra(MenuActivity.EXTRA_VIDEO_MENU));
                        } else {
                            nextLabelText.setText("");
                        }
                    }
                    break;
            }

            //选择或更新封面刷新界面
            updateSubmitState();

            // Set-up texts are changed without a watcher, so the button state is re-checked above
            // before the result branches. Image results warn with the 5M limit, video results with
            // the fixed 1G text; either way continueUpload runs with the hasNewFile value of this
            // result.
            if (189 == requestCode || 190 == requestCode) {
                // 提示文件过大
                if (isSizeTooLarge) {
                    AlertDialog2 dialog;
                    // With linit 5 the message reads that a single file may not exceed 5M.
                    String content = String.format(Locale.getDefault(), "单个文件不得超过%dM，请重新选择。", linit);
                    final AlertDialog2.Builder builder = new AlertDialog2.Builder(IPublishVideoActivity.this)
                            .setTitle("上传提醒")
                            .setContent(content)
                            .setPositiveButton("我知道了", v -> continueUpload(hasNewFile));
                    dialog = new AlertDialog2(builder);
                    // Cancelling and outside taps are turned off, so the button or the listener
                    // set here is the way out of the dialog.
                    dialog.setOnDismissListener(PublishVideoDismissListener.create(this));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    continueUpload(hasNewFile);
                }
            } else if (188 == requestCode) {
                if (isSizeTooLarge) {
                    AlertDialog2 dialog;
                    final AlertDialog2.Builder builder = new AlertDialog2.Builder(IPublishVideoActivity.this)
                            .setTitle("上传提醒")
                            .setContent("单个文件不得超过1G，请重新选择。")
                            .setPositiveButton("我知道了", v -> continueUpload(hasNewFile));
                    dialog = new AlertDialog2(builder);
                    // The video warning gets a different dismiss listener from the image warning.
                    dialog.setOnDismissListener(PublishVideoCancelDismissListener.create(this));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    continueUpload(hasNewFile);
                }
            }else {
                // Category results clear the stored action again.
                uploadCallback = null;
            }
        }
    }

    /**
     * Dispatches clicks on back, save, both category fields and submit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == WemediaResources.IdRes.layout_back) {
            finish();
        } else if (v.getId() == WemediaResources.IdRes.my_video) {
            // Code "0" saves a draft; submit still runs every check first.
            submit("0");
        } else if (v.getId() == WemediaResources.IdRes.tv_video_label_content) {
            Intent intentFir = new Intent(this, MenuActivity.class);
            // The current first-level text goes to the menu; type 1 asks for first-level
            // categories, answered with request code 10066.
            intentFir.putExtra(MenuActivity.EXTRA_VIDEO_MENU, labelText.getText());
            intentFir.putExtra(MenuActivity.EXTRA_MENU_TYPE, 1);
            startActivityForResult(intentFir, 10066);
        } else if (v.getId() == WemediaResources.IdRes.tv_video_next_label_content) {
            // A second level can only be chosen once a first level is shown.
            if (TextUtils.isEmpty(labelText.getText())) {
                ToastUtil.show("请先选择稿件分类");
            } else {
                Intent intentSed = new Intent(this, MenuActivity.class);
                intentSed.putExtra(MenuActivity.EXTRA_VIDEO_MENU, nextLabelText.getText());
                intentSed.putExtra(MenuActivity.EXTRA_MENU_TYPE, 2);
                // The menu receives the current categoryId and index to list the matching second
                // levels; the result comes back with 10067.
                intentSed.putExtra(MenuActivity.EXTRA_RESULT_CATEGORY, categoryId);
                intentSed.putExtra(MenuActivity.EXTRA_MENU_POSITION, categoryIndex);
                startActivityForResult(intentSed, 10067);
            }
        } else if (v.getId() == WemediaResources.IdRes.tv_submit_btn) {
            ActionLogger.logAction("btime_shooter_submit_click");
            // Code "13" submits directly for review.
            submit("13");//直接提交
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
        // The title watcher; every title edit re-checks the button.
        updateSubmitState();
    }

    /**
     * Upload progress for one mime type only redraws the matching grid; a null event or mime type
     * -1 is ignored, and the null checks cover an event arriving before initViews sets the
     * adapters.
     */
    public void onEventMainThread(MaterialUploadTask.MediaType event) {
        if (event == null || event.mimeType == -1) {
            return;
        }
        if (event.mimeType == PictureMimeType.ofImage()) {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        } else if (event.mimeType == PictureMimeType.ofVideo()) {
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any non-null refresh event starts a direct submit, which goes through all the same checks as
     * a click.
     */
    public void onEventMainThread(UserEventMessages.RefreshEvent event) {
        if (null != event) {
            submit("13");
        }
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitState() {
        // The button needs a title, a first-level label and at least one video extra and one cover
        // extra. It does not check that uploads have finished; submit does.
        String title = titleEdit.getText().toString();
        String label = labelText.getText().toString();

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(label) || TextUtils.isEmpty(label) || videoExtras == null || videoExtras.size() <= 0 || imageExtras == null || imageExtras.size() <= 0) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(WemediaResources.DrawableRes.shape_feedback_gray_bg);
        } else {
            submitButton.setBackgroundResource(WemediaResources.DrawableRes.shape_login_red_bg);
            submitButton.setClickable(true);
        }
    }

    /**
     * Asks the user to bind a mobile number; confirming opens the settings bind screen through the
     * router, cancelling does nothing.
     */
    private void showRemindDialog() {
        DialogUtils.showTwoButtonDialog(IPublishVideoActivity.this, getString(WemediaResources.StringRes.comment_remind_title), getString(WemediaResources.StringRes.comment_remind_subtitle), getString(WemediaResources.StringRes.commit_btn_txt3), v -> {
            Bundle args = new Bundle();
            args.putInt("EXTRA_INVOKE_TAG", 275);
            Router.open(IPublishVideoActivity.this, 99, "settings", "bind", args);
        }, getString(WemediaResources.StringRes.dialog_button_cancel), null);
    }

    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            // A clear event closes the one-key login authorization screen.
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    /**
     * 提交编辑 subType 13直接提交 0保存
     */
    private void submit(String subType) {
        // No channel or no mobile number on it means the remind dialog is shown instead of any
        // form check.
        WeMediaChannel weMediaChannel = WeMediaChannelStore.getInstance().getWeMediaChannel();
        String mobile = "";
        if (weMediaChannel != null) {
            mobile = weMediaChannel.getMobile();
        }
        if (weMediaChannel == null || TextUtils.isEmpty(mobile)) {
            showRemindDialog();
        } else {
            String title = titleEdit.getText().toString();
            String abstractText = null;
            String category = labelText.getText().toString();

            if (TextUtils.isEmpty(title)) {
                ToastUtil.show("请填写视频标题");
            } else if (title.length() < 10) {
                ToastUtil.show("视频标题不得少于10个字");
            } else if (TextUtils.isEmpty(category)) {
                ToastUtil.show("请选择稿件分类");
            } else {

                boolean isVideoUpload = false;
                boolean isImageUpload = false;
                // Only the first entry is read, which matches the one-item grids; an entry with no
                // id yet leaves isVideoUpload false.
                if (videoExtras != null && videoExtras.size() > 0) {
                    videoId = videoExtras.get(0).getId();
                    if (!TextUtils.isEmpty(videoId)) {
                        isVideoUpload = true;
                    }
                }

                if (imageExtras != null && imageExtras.size() > 0) {
                    coverImage = imageExtras.get(0).getId();
                    if (!TextUtils.isEmpty(coverImage)) {
                        isImageUpload = true;
                    }
                }

                if (videoExtras == null || videoExtras.size() == 0) {
                    ToastUtil.show("请上传视频");
                    return;
                } else if (imageExtras == null || imageExtras.size() == 0) {
                    ToastUtil.show("请上传封面图");
                    return;
                } else if (!MaterialUploadTask.isSelected(PictureMimeType.ofAll()) && isImageUpload && isVideoUpload) {
                    abstractText = abstractEdit.getText().toString();
                    // The abstract is read only here, and categoryId, not the label text, is sent.
                    submitVideo(videoId, coverImage, title, categoryId, abstractText, subType);
                } else {
                    ToastUtil.show("文件正在上传，待上传完成后提交");
                    return;
                }
            }
        }
    }

    String groupId;

    /**
     * Shows a blocking progress dialog, then posts the form on the io scheduler and handles the
     * reply on the main thread. The dialog goes to both handlers through the weak reference, and
     * each checks get() before dismissing.
     */
    private void submitVideo(String film_ids, String image_ids, String title, String category, String abstractText, String subType) {
        WeakReference<ProgressDialog> dialog = new WeakReference<>(new ProgressDialog(this));
        dialog.get().setIndeterminate(true);
        dialog.get().setMessage("正在提交...");
        dialog.get().setCancelable(false);
        dialog.get().show();
        // Sends the session id, the form fields and groupId, which is null for a new manuscript
        // unless set by the intent or an earlier save.
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .createVideoNews(UserSession.getSid(), title, image_ids, film_ids, category, abstractText, subType, groupId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PublishVideoModelAction.create(this, dialog, subType), PublishVideoErrorAction.create(dialog));
    }

    /**
     * Empties every field and swaps in fresh lists, handing each to its adapter before notifying,
     * then scrolls back to the top.
     */
    private void resetForm() {
        titleEdit.setText("");
        abstractEdit.setText("");
        labelText.setText("");
        nextLabelText.setText("");
        // New list objects are assigned here rather than cleared, so any entries shared with
        // MaterialUploadTask are not changed.
        videoMedias = new CopyOnWriteArrayList<>();
        imageMedias = new CopyOnWriteArrayList<>();
        videoAdapter.setLocalMediaList(videoMedias);
        imageAdapter.setLocalMediaList(imageMedias);
        videoExtras = new CopyOnWriteArrayList<>();
        imageExtras = new CopyOnWriteArrayList<>();
        videoAdapter.setMediaExtras(videoExtras);
        imageAdapter.setMediaExtras(imageExtras);
        videoAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * 打开图库
     */
    private void openPictureSelector(int type, int model, int fileType, int childId, List<LocalMedia> selectList) {
        // childId is used as the maximum number of items, fileType as the request code for
        // onActivityResult, and model as the selection mode.
        PictureSelector.create(this)
                .openGallery(type)
                .theme(pictureStyle)// 主题样式设置
                .maxSelectNum(childId)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(model)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .forResult(fileType);//结果回调onActivityResult code
    }

    /**
     * 刷新上传样式
     */
    public void refreshAdapters() {
        // Entries with status 3 are set back to 0 in both lists before rebinding; entries with
        // other statuses keep them.
        if (videoExtras != null && videoExtras.size() > 0) {
            for (int i = 0; i < videoExtras.size(); i++) {
                if (3 == videoExtras.get(i).getStatus()) {
                    videoExtras.get(i).setStatus(0);
                }
            }
        }
        videoAdapter.setMediaExtras(videoExtras);
        videoAdapter.setLocalMediaList(videoMedias);
        videoAdapter.notifyDataSetChanged();

        if (imageExtras != null && imageExtras.size() > 0) {
            for (int i = 0; i < imageExtras.size(); i++) {
                if (3 == imageExtras.get(i).getStatus()) {
                    imageExtras.get(i).setStatus(0);
                }
            }
        }
        imageAdapter.setMediaExtras(imageExtras);
        imageAdapter.setLocalMediaList(imageMedias);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Built once on first need and reused by later prompts.
     */
    private AlertDialog2 mobileNetDialog;

    public void showMobileNetDialog() {
        if (!isFinishing()) {
            // A finishing activity never shows the prompt; the null check builds it on first use
            // only.
            if (null == mobileNetDialog) {
                final AlertDialog2.Builder builder = new AlertDialog2.Builder(IPublishVideoActivity.this)
                        .setTitle(getString(WemediaResources.StringRes.dialog_title_mobile_net))
                        .setContent(getString(WemediaResources.StringRes.dialog_content_mobile_net, "一些"))
                        .setPositiveButton(getString(WemediaResources.StringRes.dialog_button_continue), v -> {
                            // The flag is static on MaterialUploadTask, so consent holds for later
                            // picks until cancel sets it false.
                            MaterialUploadTask.allowMobileNetwork = true;
                            if (uploadCallback != null) {
                                uploadCallback.call();
                            }
                        })
                        .setNegativeButton(getString(WemediaResources.StringRes.dialog_button_cancel), v -> {
                            // Cancel clears all four lists in place, including any pre-filled
                            // draft items, then redraws and re-checks the button.
                            MaterialUploadTask.allowMobileNetwork = false;
                            videoMedias.clear();
                            videoExtras.clear();
                            imageMedias.clear();
                            imageExtras.clear();
                            videoAdapter.notifyDataSetChanged();
                            imageAdapter.notifyDataSetChanged();
                            updateSubmitState();
                        });
                mobileNetDialog = new AlertDialog2(builder);
                mobileNetDialog.setCancelable(false);
                mobileNetDialog.setCanceledOnTouchOutside(false);
            }
            // The isShowing check keeps a second call from showing the dialog twice.
            if (!mobileNetDialog.isShowing()) {
                mobileNetDialog.show();
            }
        }
    }


    /**
     * Safe to call before the dialog was ever built; onDestroy relies on that.
     */
    public void dismissMobileNetDialog() {
        if (null != mobileNetDialog) {
            mobileNetDialog.dismiss();
        }
    }

    /**
     * On a mobile network without prior consent, new files wait for the prompt. In every other
     * case the stored refresh still runs, even offline, where a network toast is shown first, so
     * picked items always appear in the grid.
     */
    // The deferred refresh of the video list after picking videos.
    static void refreshVideoList(IPublishVideoActivity activity) {
        // Reads the activity's current lists at call time rather than at pick time.
        activity.videoAdapter.setMediaExtras(activity.videoExtras);
        activity.videoAdapter.setLocalMediaList(activity.videoMedias);
        activity.videoAdapter.notifyDataSetChanged();
    }

    // Leaving the size warning goes on with the upload of what was kept.
    static void onAlertViewRelease(IPublishVideoActivity activity, DialogInterface dialog) {
        // Reads hasNewFile when the dialog is left, not when it was shown.
        activity.continueUpload(activity.hasNewFile);
    }

    static void onAlertCancelRelease(IPublishVideoActivity activity, DialogInterface dialog) {
        // Same effect as onAlertViewRelease, for the video warning.
        activity.continueUpload(activity.hasNewFile);
    }

    /**
     * Example: on a mobile network without consent, a batch whose every file was too large has
     * hasNewFile false, so no prompt appears and it goes on to the connection check; a batch with
     * one valid file shows the prompt and returns with uploadCallback kept for the dialog.
     */
    private void continueUpload(boolean hasNewFile) {
        if (BTimeUtils.ThreadCompat.isMobileNetwork()) {
            if (!MaterialUploadTask.allowMobileNetwork) {
                if (hasNewFile) {
                    showMobileNetDialog();
                    return;
                }
            }
            // Connected or not, the stored action runs when non-null; the only difference is the
            // network error toast.
            if (BTimeUtils.ThreadCompat.isNetworkConnected()) {
                if (null != uploadCallback) {
                    uploadCallback.call();
                }
            } else {
                BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
                if (null != uploadCallback) {
                    uploadCallback.call();
                }
            }
        } else {
            if (BTimeUtils.ThreadCompat.isNetworkConnected()) {
                if (null != uploadCallback) {
                    uploadCallback.call();
                }
            } else {
                BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
                if (null != uploadCallback) {
                    uploadCallback.call();
                }
            }
        }
    }

    /**
     * Closes the progress dialog if it still exists, then reads the reply: errno 0 is success,
     * anything else shows the server's errmsg.
     */
    static void doPublishVideoSuccess(IPublishVideoActivity activity, WeakReference<ProgressDialog> dialog, String subType, ModelBase result) {
        if (dialog.get() != null) {
            dialog.get().dismiss();
        }
        if (result.getErrno().intValue() == 0) {
            if ("0".equals(subType)) {
                // A save keeps the screen open and stores the returned gid, so the next save or
                // submit refers to the same manuscript.
                activity.groupId = ((ID) result.getData()).getGid();
                ToastUtil.show("保存成功，可在“我的稿件”查看");
            } else {
                ToastUtil.show("已提交审核，审核通过后发布");
                int index = 0;
                // A direct submit opens the manuscripts list on tab 0 and closes this form.
                MyManuscriptsActivity.startActivity(activity, index);
                activity.finish();
            }
            // Both a save and a submit log the done event, but only when errno is 0.
            QHStatAgent.onEvent(activity, "btime_shooter_submit_done_click");
            ActionLogger.logAction("btime_shooter_submit_done_click");
        } else {
            ToastUtil.show(result.getErrmsg());
        }
    }

    /**
     * Any failure of the request closes the dialog and shows the generic network error toast,
     * whatever the cause.
     */
    static void doPublishVideoError(WeakReference<ProgressDialog> dialog, Throwable throwable) {
        if (dialog.get() != null) {
            dialog.get().dismiss();
        }
        BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
    }
}
