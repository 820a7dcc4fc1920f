/*
 * Shows a channel's detail page: a header video player on top and a ChannelDetailFragment below,
 * both keyed by the current gid, which starts from the intent and changes through bus events and
 * playback completion. Each switch goes through switchVideoStream, which loads and plays the
 * header video, registers onCompletionAction on the shared LiveVideoPlayer and tells the
 * RefreshListener the new gid. When a video finishes, onPlayRequest reads the next gid from
 * AppConfigStore and switches to it a second later, or sets isContinue to false if none is queued.
 * The QEventBus registration spans creation to destruction, while the default EventBus is
 * registered only between onResume and onPause.
 */
package com.bravero.module.info.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bravero.account.user.ShareInfo;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.lebo.ToupingTipDialogActivity;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;
import com.bravero.module.info.fragment.ChannelDetailFragment;
import com.bravero.module.info.view.LocalChannelHeadVideoView;
import com.bravero.router.ServiceRouter;

import de.greenrobot.event.EventBus;
import common.service_interface.NewsReadManager;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.VideoPlayModel;
import common.utils.utils.ActivityUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "栏目详情页")
@RouterExport
public class ChannelDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current video id; replaced by ModuleEntry and GroupRemovedEvent events and by the queued
     * next gid on completion.
     */
    private String gid;
    private String channelType;
    private FeedEntities.FeedHeader event;
    private int videoHeight;
    private String module_key = "intact";
    private int position = 0;
    private FrameLayout layout_back;
    /**
     * Read by onPause: while true, the shared player is resumed there.
     */
    private boolean isContinue = true;
    private LocalChannelHeadVideoView headVideoView;
    private FeedEntities.Article commentEvent;
    private View error_layout;
    private View content_area;
    private ChannelDetailFragment channelDetailFragment;
    /**
     * Receives the gid after every video switch and after a RESULT_OK activity result.
     */
    RefreshListener listener;

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_channel_detail);
        // Clears any queued next video so a completion before a new one is queued stops the chain
        // instead of jumping to a stale gid.
        AppConfigStore.setNextIntactGid("");
        QEventBus.getEventBus().register(this);
        if (getIntent() != null) {
            gid = getIntent().getStringExtra("gid");
            channelType = getIntent().getStringExtra("channelType");

            boolean isShowComment = getIntent().getBooleanExtra("isShowComment", false);
            // The extras read by showCommentDialog only matter when this flag is set.
            if (isShowComment) {
                showCommentDialog();
            }
        } else {
            finish();
        }

        // Deferred onto the main thread's queue, so it runs after this method returns, with gid
        // already read from the intent.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> markNewsRead(this));
    }

    private void showCommentDialog() {
        String share = getIntent().getStringExtra("share");
        // Missing collect or like flags default to -1.
        int isCollect = getIntent().getIntExtra("isCollect", -1);
        String title = getIntent().getStringExtra("title");
        String summary = getIntent().getStringExtra("summary");
        int isDing = getIntent().getIntExtra("isDing", -1);
        String ding = getIntent().getStringExtra("ding");
        String comment = getIntent().getStringExtra("comment");
        ShareInfo shareInfo = new ShareInfo(share, gid, title, summary, null, null, 1);
        DialogCommentActivity.start(this, gid, share, shareInfo, isCollect, "", isDing, ding, comment);
        if (LiveVideoPlayer.getInstance().isPlaying()) {
            isContinue = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Views must be looked up before getVideoStream, which uses headVideoView and
        // error_layout.
        headVideoView = (LocalChannelHeadVideoView) findViewById(AppResources.IdRes.video_area);
        error_layout = findViewById(AppResources.IdRes.layout_network_error);
        content_area = findViewById(AppResources.IdRes.content_area);
        layout_back = (FrameLayout) findViewById(AppResources.IdRes.layout_back);
        layout_back.setOnClickListener(this);
        getVideoStream(gid);
        // The fragment is added once, only for a non-empty starting gid; later switches reach it
        // through the listener instead.
        if (!TextUtils.isEmpty(gid)) {
            initFragment();
        }

        videoHeight = headVideoView.getVideoHeight();
        // Publishes the header's full height for other code reading AppConfigStore; FeedReply and
        // FeedComment later overwrite it.
        AppConfigStore.setVideoHeight(videoHeight);
    }

    private void getVideoStream(String gid) {
        // Actions are created before any switch, because switchVideoStream calls onPlayAction.
        initAction();
        if (!TextUtils.isEmpty(gid)) {
            switchVideoStream(gid);
        } else {
            // With no gid, playback is stopped only if a player view is bound, and the header is
            // hidden.
            if (VideoPlayerView.getBindingView() != null) {
                VideoPlayerView.getBindingView().stopPlay();
                LiveVideoPlayer.getInstance().release();
            }
            headVideoView.setVisibility(View.GONE);
            error_layout.setVisibility(View.GONE);
        }
    }

    private void initAction() {
        onPlayAction = gid -> onPlayStarted(this, gid);
        onCompletionAction = () -> onPlayRequest(this);
    }

    /**
     * These belong to this activity and capture it; onDestroy unregisters
     * onCompletionAction from the player.
     */
    private rx.functions.Action1<String> onPlayAction;
    private rx.functions.Action0 onCompletionAction;


    static void onPlayStarted(ChannelDetailActivity activity, String gid) {
        // Runs for every switch; marks playback as continuing and subscribes the completion
        // callback on the main thread.
        activity.isContinue = true;
        LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(activity.onCompletionAction,
                rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    static void markNewsRead(ChannelDetailActivity activity) {
        NewsReadManager service = ServiceRouter.getService("info", "news_read", NewsReadManager.class);
        service.setNewsRead(activity.gid);
    }

    // Called when playback completes: switches to the next queued video, if any
    static void onPlayRequest(ChannelDetailActivity activity) {
        // For example, a queued "abc" leads to switchVideoStream("abc") one second later; an empty
        // value ends the chain.
        activity.gid = AppConfigStore.getNextIntactGid();

        if (TextUtils.isEmpty(activity.gid)) {
            activity.isContinue = false;
        } else {
            // The Handler is created on the thread running the completion action, which is
            // subscribed on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.switchVideoStream(activity.gid);
                }
            }, 1000);
            AppConfigStore.setChannelOperateStatus("click");
        }
    }

    private void switchVideoStream(String gid) {
        // An empty gid is ignored, leaving the current video and views unchanged.
        if (!TextUtils.isEmpty(gid)) {
            AppConfigStore.setChannelDetailGid(gid);
            QEventBus.getEventBus().post(new FeedEntities.FeedAttachment());
            headVideoView.setVisibility(View.VISIBLE);
            VideoPlayModel videoPlayModel = new VideoPlayModel();
            videoPlayModel.setVideo_id(gid);
            videoPlayModel.setType_id("");
            headVideoView.loadVideo(this, videoPlayModel);
            if (headVideoView.getIsPackUp()) {
                // If the header was packed up, this event makes the FeedComment handler restore
                // the full height and controls state.
                EventBus.getDefault().post(new FeedEntities.FeedComment());
            }
            headVideoView.playVideo(false);
            headVideoView.hideControls();
            onPlayAction.call(gid);
            content_area.setVisibility(View.VISIBLE);
            error_layout.setVisibility(View.GONE);
            RefreshFragment();
        }
    }

    private void RefreshFragment() {

        if (listener != null) {
            listener.refresh(gid);
        }

    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        channelDetailFragment = new ChannelDetailFragment();
        channelDetailFragment.setArguments(bundle);
        // Allows the commit after state is saved instead of throwing.
        getSupportFragmentManager().beginTransaction().add(AppResources.IdRes.fl_fragment_channel_detail, channelDetailFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, only then closes the page.
        if (VideoPlayerView.isFullScreen()) {
            VideoPlayerView.exitFullScreen();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback kept in full screen is not released; the completion callback is detached
        // regardless, since it captures this activity.
        if (LiveVideoPlayer.getInstance() != null && !VideoPlayerView.isFullScreen() &&
                LiveVideoPlayer.getInstance().isPlaying()) {
            LiveVideoPlayer.getInstance().release();
        }
        LiveVideoPlayer.getInstance().getEventSubject().removeCompletionAction(onCompletionAction);
        QEventBus.getEventBus().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        if (v == layout_back) {
            // Any open dialog activities are closed through their static instances before this
            // page finishes.
            if (ActivityUtils.isActivityRunning(this, DialogActivity.class.getName())) {
                DialogActivity.instance.finish();
            }
            if (ActivityUtils.isActivityRunning(this, ToupingTipDialogActivity.class.getName())) {
                ToupingTipDialogActivity.instance.finish();
            }
            if (ActivityUtils.isActivityRunning(this, DialogCommentActivity.class.getName())) {
                DialogCommentActivity.instance.finish();
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isContinue) {
            LiveVideoPlayer.getInstance().resume();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused on leaving the screen unless it is full screen.
        if (LiveVideoPlayer.getInstance().isPlaying() && !VideoPlayerView.isFullScreen()) {
            LiveVideoPlayer.getInstance().pause();
        }
    }

    public void onEventMainThread(FeedEntities.FeedHeader event) {
        this.event = event;
    }

    public void onEventMainThread(FeedEntities.ModuleEntry event) {
        if (event != null) {
            gid = event.gid;
            module_key = event.moduleKey;
            position = event.position;
            // Rebuilds the actions and switches to the new gid, or hides the header if the entry
            // has none.
            getVideoStream(gid);
        }

    }

    public void onEventMainThread(FeedEntities.FeedReply event) {
        if (event != null) {
            // Collapses the header to a 56 dp strip and stops isContinue from resuming playback in
            // onPause.
            headVideoView.packUp();
            isContinue = false;
            videoHeight = DensityUtils.dp2px(56.0F);
            AppConfigStore.setVideoHeight(videoHeight);
        }
    }

    public void onEventMainThread(FeedEntities.FeedComment event) {
        if (event != null) {
            // Undoes FeedReply: restores the measured video height and sets isContinue back to
            // true.
            videoHeight = headVideoView.getVideoHeight();
            AppConfigStore.setVideoHeight(videoHeight);
            headVideoView.hideControls();
            isContinue = true;
        }
    }

    public void onEventMainThread(FeedEntities.Article event) {
        commentEvent = event;
        if (commentEvent != null) {
            ShareInfo shareInfo = new ShareInfo(event.url, event.gid, event.title, event.summary, null, null, 1);
            // Opens the comment dialog for the tapped article, built the same way as the
            // intent-driven dialog in showCommentDialog.
            DialogCommentActivity.start(this, event.gid, event.url, shareInfo, event.isCollect, "", event.isDing, event.ding, event.comments);
            if (LiveVideoPlayer.getInstance().isPlaying()) {
                isContinue = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A successful result makes the listener reload for the current gid.
            RefreshFragment();
        }
    }

    public void onEventMainThread(UiEventMessages.GroupRemovedEvent event) {
        if (event != null) {
            gid = event.gid;
            // Jumps straight to the gid carried by the event.
            switchVideoStream(event.gid);
        }
    }

    /**
     * Implemented by whoever displays data for the current gid, called with each new value.
     */
    public interface RefreshListener {
        void refresh(String channelGid);
    }
}
