/*
 * Shows a video news item in the detail page. loadGid reads the video ids and records history, and
 * onCreateView starts bindViews, which takes the first acceptable detail from the cache or a
 * deferred load and hands it to ContainerBindAction. setupPanel attaches the player panel and
 * creates the mini player. onPause starts a repeating main-thread task through the shared
 * subscription field, and moveToMiniPlayer, onReload and onDestroyView cancel it. skipNextResume
 * links skipNextRefresh to shouldRefresh so that one refresh signal is swallowed.
 */
package com.bravero.module.info.newsdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common.videosdk.callback.PlaybackPositionCache;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.info.R;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.miniplayer.MiniPlayerController;
import com.bravero.module.info.newsdetail.video.VideoPanelView;
import com.bravero.router.UrlOpener;

import common.service_interface.HistoryListener;
import common.utils.model.LogShareModel;
import common.utils.utils.annotation.ReportName;

import rx.Observable;
import rx.Scheduler;

import java.util.concurrent.TimeUnit;

@SuppressLint("ValidFragment")
@ReportName(name = "视频新闻")
public class VideoNewsFragment extends NewsDetailFragment {

    /**
     * Set by skipNextRefresh when the panel is bound, then cleared by shouldRefresh after it swallows
     * one signal.
     */
    boolean skipNextResume = false;
    /**
     * videoType, videoId, gid2 and title are copied from the fragment arguments in loadGid and
     * later handed to the panel in setupPanel and reloadVideo.
     */
    String videoType;
    String videoId;
    String gid2;
    String title;
    VideoPanelView videoPlayerLayout;
    MiniPlayerController miniPlayer;
    /**
     * Worker created by onPause. Calling its unsubscribe stops the repeating PlayerCloseAction.
     */
    Scheduler.Worker subscription;

    @Override
    protected void loadGid() {
        super.loadGid();
        // These are read after super.loadGid, so getArguments must be non-null by now, and any
        // absent key yields null.
        videoType = getArguments().getString("VIDEOTYPE");
        videoId = getArguments().getString("VIDEOID");
        gid2 = getArguments().getString("GID");
        title = getArguments().getString("title");
        // History is kept only when a GID argument is present. A null or empty gid2 skips the
        // service lookup entirely.
        if (!TextUtils.isEmpty(gid2)) {
            HistoryListener keepHistoryService = UrlOpener.getService("info", "keep_history", HistoryListener.class);
            keepHistoryService.keepHistory(gid2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bindViews starts here, before the view is returned, and queries the cache with gid2.
        bindViews((ViewGroup) view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onDestroyView, which switches position recording off again.
        PlaybackPositionCache.setRecordEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the mini player when leaving and schedules PlayerCloseAction. The handle is kept
        // so that moveToMiniPlayer, onReload and onDestroyView can cancel it through unsubscribe().
        if (null != miniPlayer && miniPlayer.isShowing()) {
            miniPlayer.hide();
            subscription = rx.android.schedulers.AndroidSchedulers.mainThread().createWorker();
            // The initial delay and the period are both 2 s, so PlayerCloseAction fires at 2 s, 4
            // s, 6 s and so on until the worker is unsubscribed.
            subscription.schedulePeriodically(PlayerCloseAction.create(this), 2, 2, TimeUnit.SECONDS);
        }

    }

    static void postRefresh(VideoNewsFragment fragment) {
        // When this is reached from the main-thread worker created in onPause, new Handler() binds
        // to the main Looper. RefreshRunnable therefore runs on the main thread after the current
        // message.
        new Handler().post(RefreshRunnable.create(fragment));
    }

    // Moves playback from the page into the mini player while the player is still running.
    static void moveToMiniPlayer(VideoNewsFragment fragment) {
        // All four conditions must hold. If the player is paused or missing, or the mini player
        // already shows, nothing happens and the onPause task is not cancelled.
        if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().isPlaying()
                && fragment.miniPlayer != null && !fragment.miniPlayer.isShowing()) {
            fragment.videoPlayerLayout.release();
            fragment.miniPlayer.show();
            // Cancelling here keeps the repeating task from onPause from firing after playback has
            // moved to the mini player.
            if (fragment.subscription != null) {
                fragment.subscription.unsubscribe();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // All steps share one try, so an exception skips the remaining steps but
        // super.onDestroyView still runs.
        try {
            if (null != videoPlayerLayout) videoPlayerLayout.release();
            if (null != miniPlayer && miniPlayer.isShowing()) miniPlayer.hide();
            PlaybackPositionCache.setRecordEnabled(false);
            if (null != subscription) subscription.unsubscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void bindViews(ViewGroup viewGroup) {
        // concat subscribes to the deferred load only after the cache stream completes, and
        // take(1) unsubscribes once an item passes DetailStateFunc. A cached hit therefore means
        // LoadDataCallable is never invoked. The cache-side doOnNext actions run for every item
        // that passes ArticleMapFunc, even one that DetailStateFunc later drops. StateAssignAction
        // and ContainerBindAction run on the main thread.
        Observable.concat(
                NewsDetailCache.videoLoader.fetchVideo(gid2)
                        .filter(ArticleMapFunc.getInstance())
                        .doOnNext(DetailUpdateAction.create(this))
                        .doOnNext(DetailBindAction.create(this))
                        .doOnNext(DetailCloseAction.getInstance()),
                Observable.defer(LoadDataCallable.create(this)))
                .filter(DetailStateFunc.getInstance())
                .take(1)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(StateAssignAction.create(this))
                .subscribe(ContainerBindAction.create(this, viewGroup),
                        ErrorPrinterLoad.getInstance());

    }

    static Boolean hasCachedPanel(VideoPanelView layout) {
        return layout != null;
    }

    static void setPanelContext(VideoNewsFragment fragment, VideoPanelView layout) {
        // getActivity returns null while the fragment is not attached, and in that case the panel
        // receives a null context.
        layout.setContext(fragment.getActivity());
    }

    static void skipNextRefresh(VideoNewsFragment fragment, VideoPanelView layout) {
        // The next signal seen by shouldRefresh will not reload the video.
        fragment.skipNextResume = true;
    }

    static void unlockPlayerLifecycle(VideoPanelView layout) {
        // Hands the shared player back to the activity lifecycle (the list locked it for the hand-over). Assumes LiveVideoPlayer.getInstance() returns
        // non-null here.
        LiveVideoPlayer.getInstance().setLifecycleLocked(false);
    }

    static Observable createPanel(VideoNewsFragment fragment) {
        // Observable.just evaluates its argument at once, so the panel is constructed when
        // createPanel is called, not when the Observable is subscribed.
        return Observable.just(new VideoPanelView(fragment.host));
    }

    static Boolean hasPanel(VideoPanelView layout) {
        return layout != null;
    }

    static void setupPanel(VideoNewsFragment fragment, ViewGroup viewGroup, VideoPanelView videoPlayerLayout) {
        LogShareModel logShareModel = new LogShareModel("detail_video_videowindowQQ_click", "",
                "detail_video_videowindowwechat_click", "detail_video_videowindowfriendscircle_click",
                "detail_video_videowindowmicroblog_click", "", -1, fragment.videoId);
        videoPlayerLayout.setShareAction(VideoShareAction.create(fragment, logShareModel));
        videoPlayerLayout.setVideo_id(fragment.videoId);
        videoPlayerLayout.setType_id(fragment.videoType);
        videoPlayerLayout.setGid(fragment.gid2);
        videoPlayerLayout.setTitle(fragment.title);
        // The player takes the full width with a height of 0.56 of it.
        ((ViewGroup) viewGroup.findViewById(R.id.player_container))
                .addView(videoPlayerLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (BTimeUtils.Screen.getWidth() * 0.56)));
        // miniPlayer becomes non-null only here. Before this, onPause and moveToMiniPlayer see null and
        // skip. Attaching waits 50 ms and is bound to hostActivity's lifecycle.
        Observable.just(fragment.miniPlayer = MiniPlayerController.create()).delay(50L, TimeUnit.MILLISECONDS)
                .compose(fragment.host.bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MiniPlayerAttachAction.create(fragment), MiniPlayerErrorHandler.getInstance());
    }

    static void shareVideo(VideoNewsFragment fragment, LogShareModel logShareModel, Integer platform) {
        // doShare takes the fragment, then the platform, then the log model, while this helper
        // receives the log model before the platform.
        fragment.getController().doShare(fragment, platform, logShareModel);
    }

    static void attachMiniPlayer(VideoNewsFragment fragment, MiniPlayerController controller) {
        // The container is looked up from the root of the whole view hierarchy, not from this
        // fragment's own layout.
        controller.attachTo((RelativeLayout) fragment.getView().getRootView()
                .findViewById(R.id.mini_player_container), ShowContentClickListener.create(fragment));
    }

    static void onMiniPlayerClick(VideoNewsFragment fragment, View view) {
        // A null controller makes the click do nothing, and the clicked view is never used.
        if (fragment.getController() != null) {
            fragment.getController().doShowContent(fragment);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The order sets priority: the base class gets the first chance, then full-screen playback
        // is exited, and false reports the press as unhandled.
        if (super.onBackPressed()) {
            return true;
        }

        if (VideoPlayerView.isFullScreen()) {
            VideoPlayerView.exitFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void onReload() {
        super.onReload();
        if (null != subscription) subscription.unsubscribe();
        // When the mini player is visible, the panel's player view is started before the mini
        // player is hidden.
        if (null != LiveVideoPlayer.getInstance() && (null != miniPlayer && miniPlayer.isShowing())) {
            videoPlayerLayout.startPlayerView(true);
            miniPlayer.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Only signals accepted by ActivityResultFunc reach ActivityRefreshAction, on the main
        // thread. Errors go to CommentErrorHandler.
        viewCreatedSignal.filter(ActivityResultFunc.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ActivityRefreshAction.create(this), CommentErrorHandler.getInstance());
    }

    // Lets the first signal after binding pass without reloading the video.
    static Boolean shouldRefresh(VideoNewsFragment fragment, Void ignored) {
        Boolean result;
        // For example, after skipNextRefresh the first call returns false and clears the flag, and
        // the second returns true. A later skipNextRefresh re-arms the flag for one more call.
        if (fragment.skipNextResume) {
            fragment.skipNextResume = false;
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    static void reloadVideo(VideoNewsFragment fragment, Void ignored) {
        // Needs both the panel and the loaded detail. If either is still null, the call is
        // silently skipped.
        if (fragment.videoPlayerLayout != null && fragment.newsDetail != null) {
            fragment.videoPlayerLayout.setPlaceHolderUrl(fragment.newsDetail.getImage());
            fragment.videoPlayerLayout.playVideo(fragment.videoId, fragment.videoType);
        }
    }

    @Override
    public void onHide() {
        // Every signal from viewCreatedSignal reaches ShareCloseAction on the main thread, since
        // no filter is applied here as there is in onRefresh.
        viewCreatedSignal.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ShareCloseAction.create(this), ShareErrorHandler.getInstance());
    }

    static void releasePlayer(VideoNewsFragment fragment, Void ignored) {
        // Precondition: LiveVideoPlayer.getInstance(), videoPlayerLayout and miniPlayer must all
        // be non-null when this runs, and the shared player is released first.
        LiveVideoPlayer.getInstance().release();
        fragment.videoPlayerLayout.release();
        if (fragment.miniPlayer.isShowing()) {
            fragment.miniPlayer.hide();
        }
    }
}
