/*
 * Runs one shared player for live and on-demand video on top of LiveCloudPlayer. play releases the
 * old session and fetches the video's stream list from LiveApi. After a confirm dialog, loadStream
 * builds and configures a new player and prepares it on a computation thread. The player's
 * prepared, info, error, size, buffering and completion callbacks come through liveCloudCallback,
 * which drives this class's state and relays them to eventSubject for outside listeners. The flags
 * paused, stopped, suppressLoad, buffering, completed, resumeOnRecover and resumeOnActivity are
 * shared by these callbacks, the public controls and the activity listeners, so the order in which
 * they are set matters. Play records, an operation log and timing are gathered per session and
 * logged through ActionLogger when the player stops.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.ActivityTracker.ActivityListener;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.common.videosdk.R;
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.api.LiveUrls;
import com.bravero.common.videosdk.callback.LiveConfigManager;
import com.bravero.common.videosdk.callback.PlaybackPositionCache;
import com.bravero.common.videosdk.callback.PlayerCallbackHub;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlOpener;
import com.qihoo.livecloud.LiveCloudPlayer;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.NetUtil;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.view.GLTextureView;

import common.service_interface.HistoryListener;
import common.utils.eventbus.QEventBus;
import common.utils.model.LiveChannelStreams;
import common.utils.model.LiveChannelStreams.StreamBySn;
import common.utils.model.LiveChannelStreams.VideoStreamEntity;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.ConfirmDialog;
import common.utils.utils.logbackup.ActionLogger;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A network listener, so that leaving Wi-Fi can pause playback. The one instance is held in
 * SingletonHolder and registers itself with the event bus and LogSwitch when it is built.
 */
public class LiveVideoPlayer implements LogSwitch.NetworkListener {
    /**
     * Static so a captured frame outlives the views. A live pause stores the last frame here, and
     * addVideoViews puts it on the new cover view when the surface moves to another container.
     * hideCover and stopPlayer clear it.
     */
    private static Drawable coverDrawable;
    /**
     * Subscription of the ticker made by startProgressTimer; null while no ticker runs.
     */
    private rx.Subscription progressTimer;
    /**
     * Created lazily in addVideoViews and set to null by releaseViews, so every use checks for
     * null first.
     */
    GLTextureView videoView;
    /**
     * Replaced by a new instance on each loadStream, and set to null by onPlayInfo after a stop
     * that this class made.
     */
    LiveCloudPlayer player;
    private String videoId;
    String readFormId;
    /**
     * Called with readFormId and gid once the progress timer has counted 10 seconds of playing.
     */
    Action2<String, String> pointsAction;
    String gid;
    /**
     * Server message from the last failed stream request; getErrorMessage returns it for code 7.
     */
    String errorMessage;
    private ImageView coverView;
    LiveChannelStreams currentStreams;
    VideoStreamEntity currentStream;
    private boolean favorited = false;
    private volatile boolean isMute = false;
    private float playbackRate = 1.0f;
    /**
     * Applied to videoView whenever a player is bound to it; play and setRenderMode set it.
     */
    private volatile int renderMode = 0;
    /**
     * Public hub returned by getEventSubject; it gets the player callbacks relayed by
     * liveCloudCallback, plus onCompletion from this class.
     */
    private PlayerCallbackHub eventSubject = PlayerCallbackHub.create();
    /**
     * Built once in the constructor and given to each new player in loadStream, so handlers stay
     * wired across reloads.
     */
    private PlayerCallbackHub liveCloudCallback;
    /**
     * Start offset for the next startPlayer; -1 means start at 0, and startPlayer sets it back to
     * -1 after use.
     */
    private int seekPosition = -1;
    /**
     * True from a stop issued by this class until the player's matching info 107, which lets
     * onPlayInfo drop the player.
     */
    private boolean stopped = false;
    /**
     * Set by stopPlayer. It makes loadStream skip one load, makes the play chain drop a stream
     * result that arrives late, and silences the delayed cloud-error check.
     */
    boolean suppressLoad = false;
    /**
     * Set when a live stream is paused by stopping it; onPlayInfo turns it into paused = true once
     * that stop is reported.
     */
    private boolean resumeOnRecover = false;
    boolean paused = false;
    /**
     * Whether playback was running when the activity paused, so onActivityResumed only resumes
     * what the pause stopped.
     */
    private boolean resumeOnActivity = false;
    private Activity currentActivity = null;
    private boolean completed = false;
    boolean buffering = false;
    /**
     * While true the activity listeners leave playback and views alone.
     */
    private boolean lifecycleLocked = false;
    /**
     * Receivers of the error codes 1 to 7 that getErrorMessage turns into text.
     */
    List<Action1<Integer>> errorCallbacks = new ArrayList<>();
    /**
     * Each entry is {start position, end position} as strings. Play, resume and seek open an
     * entry, and pause, seek and stop fill in the end of the last one.
     */
    List<String[]> playRecords = new ArrayList<>();
    /**
     * Timestamped tags such as pause_, drag_ and mute_, logged together with playRecords by
     * stopPlayer.
     */
    List<String> operationLog = new ArrayList<>();
    String playAction = "";
    private String sessionId = "";
    /**
     * Seconds of playing, counted in steps of 5 by the progress timer; reset on stop and on
     * completion.
     */
    int progressTicks = 0;
    private String playSource = "";
    private String streamUrl = "";
    private String resolution = "";
    private String streamRate = "";
    private String playQuality = "";
    /**
     * Milliseconds from the start of play to the first size change.
     */
    private int firstFrameCost = 0;
    private long startTime = 0L;
    /**
     * Extra value of the last info 105, read through getExtraValue.
     */
    private long extraValue = 0L;

    /**
     * Private, so the only instance is SingletonHolder.INSTANCE. Action order matters here: on
     * prepared, startPlayer runs before outside listeners see onPrepared. The size handler that
     * writes resolution and firstFrameCost is moved to the main thread, while the actions given
     * Schedulers.immediate() run on the thread that delivers the callback.
     */
    private LiveVideoPlayer() {
        liveCloudCallback = PlayerCallbackHub.create()
                .addPreparedAction(this::startPlayer, rx.schedulers.Schedulers.immediate())
                .addPreparedAction(eventSubject::onPrepared, rx.schedulers.Schedulers.immediate())
                .addBufferingUpdateAction((percent, progress) -> onBufferProgress(percent, progress))
                .addInfoAction(eventSubject::onInfo, rx.schedulers.Schedulers.immediate())
                .addCompletionAction(this::onCompletion)
                .addBufferingUpdateAction(eventSubject::onBufferingUpdate, rx.schedulers.Schedulers.immediate())
                .addInfoAction((what, extra) -> onPlayInfo(what, extra))
                .addSizeChangedAction((width, height) -> onVideoSizeChanged(width, height), rx.android.schedulers.AndroidSchedulers.mainThread())
                .addSizeChangedAction(eventSubject::onSizeChanged, rx.schedulers.Schedulers.immediate())
                .addSeekCompleteAction(eventSubject::onSeekComplete, rx.schedulers.Schedulers.immediate())
                .addProgressChangeAction(eventSubject::onProgressChange, rx.schedulers.Schedulers.immediate())
                .addErrorAction(eventSubject::onError, rx.schedulers.Schedulers.immediate())
                .addErrorAction((what, extra) -> onPlayError(what, extra), rx.schedulers.Schedulers.immediate());
        // These registrations are undone only in finalize, so they last as long as the instance.
        QEventBus.getEventBus().register(this);
        LogSwitch.addNetworkListener(this);
    }
    protected void finalize() throws Throwable {
        QEventBus.getEventBus().unregister(this);
        LogSwitch.removeNetworkListener(this);
        super.finalize();
    }
    public static LiveVideoPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * The mode is stored even with no player, so the next loadStream or addVideoViews applies it.
     * With a player and a view it is applied now and the display is bound again.
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (player != null && videoView != null) {
            videoView.setRenderMode(this.renderMode);
            player.setDisplay(videoView);
        }
    }
    /**
     * Moves the video surface into root. The old views are removed first and new ones added. With
     * addToActivity the hosting activity is watched, so its pause and destroy pause or stop
     * playback. A null root only removes the views.
     */
    void attachToView(ViewGroup root, boolean addToActivity) {
        releaseViews();
        if (root != null) {
            addVideoViews(root);
            if (addToActivity) {
                listenActivityState(ActivityUtil.getActivity(root.getContext()));
            }
        }
    }
    /**
     * One listener per activity, so listenActivityState never registers twice; the entry is
     * removed when that activity is destroyed.
     */
    private Map<Context, ActivityListener> activityListeners = new HashMap<>();


    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
        // Any network change that leaves Wi-Fi disconnected pauses running playback and posts
        // resume five seconds later. resume goes through confirmAndSeek and its mobile-network
        // confirm.
        if (!LogSwitch.isWifiConnected()) {
            if (LiveVideoPlayer.getInstance().isPlaying()) {
                LiveVideoPlayer.getInstance().pause();
                new Handler().postDelayed(() -> getInstance().resume(), 5*1000);
            }
        }
    }

    /**
     * The shorter overloads fill in mute false, render mode 0, no stream callback, no points
     * action and playbackNum -1.
     */
    public void play(final Activity activity, String vid, String mediaType) {
        play(activity, vid, mediaType, false, 0, null, null);
    }

    public void play(final Activity activity, String vid, String mediaType, Action2<String, String> point) {
        play(activity, vid, mediaType, false, 0, null, point);
    }

    public void play(final Activity activity, String vid, String mediaType,
                     boolean mute, Action1<LiveChannelStreams> callback, Action2<String, String> point) {
        play(activity, vid, mediaType, mute, 0, callback, point);
    }

    public void play(final Activity activity, String vid, String mediaType,
                     boolean mute, int renderMode, Action1<LiveChannelStreams> callback, Action2<String, String> point) {
        play(activity, vid, mediaType, mute, renderMode, callback, point, -1);
    }

    /**
     * Every call first releases the current player, which saves its position and logs the old
     * session. If activity, vid or mediaType is null nothing more happens. Otherwise per-session
     * logging is reset, history is recorded and the stream list is requested on an io thread. The
     * result goes to playStreams on the main thread. activity must be an RxAppCompatActivity
     * because of the lifecycle cast below.
     */
    public void play(final Activity activity, String vid, String mediaType,
                     boolean mute, int renderMode, Action1<LiveChannelStreams> callback, Action2<String, String> point, final int playbackNum) {
        // Speed goes back to normal for every new play.
        playbackRate = 1.0f;
        // release runs stopPlayer, which sets suppressLoad; it is cleared again below for this
        // request.
        release();
        if (activity != null && vid != null && mediaType != null) {
            pointsAction = point;
            // reset play record
            playRecords.clear();
            operationLog.clear();
            startTime = System.currentTimeMillis();
            sessionId = UUID.randomUUID().toString();
            playAction = "start";
            this.renderMode = renderMode;
            this.isMute = mute;
            hideCover();
            buffering = true;
            completed = false;
            suppressLoad = false;
            // Logs the start with zero time; stopPlayer later logs the matching end with the
            // elapsed seconds.
            ActionLogger.logVideoPlay(vid, isLiveStream(), 0, true);
            if (videoId != null && videoId.equals(vid) && currentStreams != null && paused) { // resume
                resume();
                return;
            }
            videoId = vid;
            if (!TextUtils.isEmpty(videoId)) {
                HistoryListener keepHistoryService =
                        UrlOpener.getService("info", "keep_history", HistoryListener.class);
                keepHistoryService.keepHistory(videoId);
            }
            LiveApi liveApi = ApiClientFactory.getApiOfType(7, LiveApi.class);
            liveApi.getVideoPlayStreams(vid, vid, "", favorited ? "1" : "0")
                    .doOnNext(it -> {
                        if (it.getErrno() != 0) {
                            errorMessage = it.getErrmsg();
                            notifyError(7);
                        }
                    })
                    .filter(it -> it.getErrno() == 0 || it.getData() != null)
                    .map(ModelBase::getData)
                    .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity).bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                    .filter(it -> !suppressLoad)
                    .doOnNext(it -> {
                        // A response with neither video_stream nor video_streams entries is turned
                        // into an exception, so the subscriber reports invalid data.
                        if (it == null || it.getVideo_stream().size() == 0 && it.getVideo_streams().size() == 0) {
                            throw new RuntimeException(getErrorMessage(2));
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(it -> playStreams(it, callback, playbackNum),
                            e -> {
                                // Any RuntimeException, including the one thrown above, reports
                                // code 2, invalid data; any other throwable reports code 3, the
                                // business-server error.
                                if (e instanceof RuntimeException) {
                                    notifyError(2);
                                } else {
                                    notifyError(3);
                                }
                            });
        }
    }

    public void playStreams(final LiveChannelStreams streams) {
        playStreams(streams, null);
    }

    public void playStreams(final LiveChannelStreams streams, final Action1<LiveChannelStreams> callback) {
        playStreams(streams, callback, -1);
    }

    /**
     * Hands the stream list to the caller first. It then looks up the cached position for the
     * videoId field, so playback continues where it last stopped, and passes the covers to the
     * view returned by VideoPlayerView.getBindingView.
     */
    public void playStreams(final LiveChannelStreams streams, final Action1<LiveChannelStreams> callback, int playbackNum) {
        if (callback != null) {
            callback.call(streams);
        }
        int position = PlaybackPositionCache.getInstance().getSavedPosition(videoId);
        if (streams.getVideo_covers() != null) {
            VideoPlayerView.getBindingView().setPlaceHolderUrl(streams.getVideo_covers());
        }
        startPlayback(streams, position, playbackNum);
    }

    /**
     * Needs a non-empty video_stream list; a positive playbackNum also needs non-empty
     * video_streams groups. If either is missing, code 2 is reported. Otherwise the stream is
     * chosen and loading waits for the confirm action. Cancelling clears buffering and reports
     * code 6, the user-cancel message.
     */
    private void startPlayback(final LiveChannelStreams streams, final int position, final int playbackNum) {
        hideCover();
        if (streams != null && streams.getVideo_stream() != null && streams.getVideo_stream().size() != 0) {
            if (playbackNum <= 0 || (streams.getVideo_streams() != null && streams.getVideo_streams().size() != 0)) {
                readFormId = streams.getRead_formid();
                gid = streams.getGid();
                currentStreams = streams;
                currentStream = selectStream(currentStreams, playbackNum);
                ConfirmDialog.showConfirm(ActivityTracker.getCurrentActivity(),
                        ActivityTracker.getContext().getString(R.string.dialog_use_mobile_net_play),
                        () -> playStream(streams, currentStream, position),
                        () -> {
                            buffering = false;
                            notifyError(6);
                        });
                return;
            }
        }
        notifyError(2);
    }

    /**
     * Also clears the static frame, so a later addVideoViews shows no stale image.
     */
    private void hideCover() {
        coverDrawable = null;
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
    }

    /**
     * A null stream or empty URL reports code 2. Otherwise the flags are reset and the position is
     * kept for startPlayer. A running player is stopped, then the new stream is loaded.
     */
    public void playStream(final LiveChannelStreams streams, final VideoStreamEntity stream, int position) {
        if (stream == null || TextUtils.isEmpty(stream.getStream_url())) {
            notifyError(2);
            return;
        }
        streamRate = stream.getStream_rate();
        streamUrl = stream.getStream_url();
        buffering = true;
        completed = false;
        suppressLoad = false;
        seekPosition = position;
        // stopPlayer sets suppressLoad, which would make loadStream skip; clearing it straight
        // after lets this load go ahead.
        if (player != null && player.isInitialized()) {
            stopPlayer();
            suppressLoad = false;
        }
        loadStream(streams, stream);
    }
    /**
     * Builds a new LiveCloudPlayer on every call and reads the play status and timestamp from
     * currentStreams, so currentStreams must be set. Preparation runs on a computation thread, and
     * the prepared callback then runs startPlayer.
     */
    private void loadStream(LiveChannelStreams liveChannelStreams, VideoStreamEntity videoStream) {
        stopped = false;
        // A pending suppressLoad cancels exactly one load and is used up here.
        if (suppressLoad) {
            suppressLoad = false;
            return;
        }
        StreamBySn streamBySn = liveChannelStreams != null ? liveChannelStreams.getStream_by_sn() : null;
        Logger2.logInfoDefault("加载视频，url = " + videoStream.getStream_url());
        int sType = videoStream.getStream_type();
        // Unless the play status is "3" or "6" and a stream_by_sn entry exists, the stream URL is
        // played directly with a config for its stream type. Otherwise the player is set up from
        // stream_by_sn: its sn is the data source, and its delay and the current time are used.
        if ((!String.valueOf(3).equals(currentStreams.getPlay_status())
                && !String.valueOf(6).equals(currentStreams.getPlay_status())) || streamBySn == null) {
            LiveCloudConfig config = LiveConfigManager.getInstance().createConfigForStreamType(sType);
            config.setTs(currentStreams.getTs());
            Stats.userStart(config.getSid(), config.getUid(), config.getCid(), config.getNet(), videoStream.getStream_url());
            player = new LiveCloudPlayer(ActivityTracker.getContext());
            player.setConfig(config);
            player.setDataSource(videoStream.getStream_url(), LiveConfigManager.getInstance().resolveEncodeMode(sType));
        } else {
            LiveCloudConfig config = LiveConfigManager.getInstance().createConfigForStream(streamBySn.getChannel(), streamBySn);
            // Whole seconds, e.g. 12345678 ms gives "12345".
            config.setTs(String.valueOf(System.currentTimeMillis() / 1000));
            Stats.test_setNotifyUrl(LiveUrls.getQosUrl(), LiveUrls.getFbUrl(), "");
            Stats.userStart(streamBySn.getLog_id(), config.getUid(), streamBySn.getChannel(), NetUtil.getNetworkTypeName(ActivityTracker.getContext()), streamBySn.getSn());
            player = new LiveCloudPlayer(ActivityTracker.getContext());
            player.test_setSchedulingUrl(LiveUrls.getLiveBaseUrl());
            player.setPlayDelayTime(streamBySn.getDelay());
            player.setConfig(config);
            player.setDataSource(streamBySn.getSn(), 1);
        }
        player.setOnLiveCloudCallback(liveCloudCallback);
        if (videoView != null) {
            videoView.setRenderMode(renderMode);
        }
        player.setDisplay(videoView);
        player.setMute(isMute);
        // Stream types 6 and 8 get a delay of 10, overriding any stream_by_sn delay set above.
        if (sType == 6 || sType == 8) {
            player.setPlayDelayTime(10);
        }
        hideCover();
        // currentStream is only updated on that thread, so right after loadStream returns it can
        // still hold the previous stream.
        rx.schedulers.Schedulers.computation().createWorker().schedule(() -> {
            if (player != null) {
                player.prepareAsync();
            }
            currentStream = videoStream;
        });
    }
    /**
     * A negative idx selects the first group. The first stream of the group is always taken, e.g.
     * idx 2 gives the first entry of the third group. With no groups, an idx of 0 or below takes
     * the first entry of video_stream. An idx out of range throws IndexOutOfBoundsException.
     */
    private VideoStreamEntity selectStream(LiveChannelStreams streams, int idx) {
        if (idx <= 0 && (streams.getVideo_streams() == null || streams.getVideo_streams().isEmpty())) {
            return streams.getVideo_stream().get(0);
        }
        List<VideoStreamEntity> list =
                idx >= 0 ? streams.getVideo_streams().get(idx) : streams.getVideo_streams().get(0);
        return list.get(0);
    }
    public VideoStreamEntity getCurrentStream() {
        return currentStream;
    }

    public LiveChannelStreams getCurrentStreams() {
        return currentStreams;
    }
    /**
     * Passes the pending seekPosition, which is -1 when none is pending.
     */
    public void resume() {
        confirmAndSeek(seekPosition);
    }


    /**
     * Acts only after the confirm. With no Wi-Fi or mobile connection in full screen, it leaves
     * full screen and reports code 5. Otherwise an initialized player starts at position unless it
     * is already playing. With no player but a known stream, as after a live pause dropped the
     * player, the stream is loaded again. Cancelling leaves full screen and reports code 6.
     */
    public void confirmAndSeek(final int position) {
        ConfirmDialog.showConfirm(ActivityTracker.getCurrentActivity(),
                ActivityTracker.getContext().getString(R.string.dialog_use_mobile_net_play),
                () -> {
                    if (!LogSwitch.isWifiConnected() && !LogSwitch.isMobileConnected() && VideoPlayerView.isFullScreen()) {
                        VideoPlayerView.exitFullScreen();
                        buffering = false;
                        notifyError(5);
                        paused = false;
                    } else if (player != null && player.isInitialized()) {
                        if (isPaused()) {
                            // Shows the surface that a live pause hid; posted to the main thread
                            // because it changes a view.
                            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                if (videoView != null) {
                                    videoView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        operationLog.add("play_" + System.currentTimeMillis());
                        // On-demand playback starts the points timer here; for all streams, info
                        // 104 also starts it.
                        if (!isLiveStream()) {
                            startProgressTimer();
                        }
                        if (!isPlaying()) {
                            player.start(position);
                        }
                        paused = false;
                        // Opens a new play record at the current position; pause, seek or stop
                        // closes it.
                        playRecords.add(new String[]{Integer.toString(player.getCurrentPosition()), ""});
                    } else if (currentStream != null) {
                        // loadStream checks suppressLoad first, so a pending stop flag makes this
                        // reload skip once.
                        playAction = "play";
                        loadStream(currentStreams, currentStream);
                    }
                },
                () -> {
                    if (VideoPlayerView.isFullScreen()) {
                        VideoPlayerView.exitFullScreen();
                    }
                    buffering = false;
                    notifyError(6);
                });
    }
    public boolean isPlaying() {
        // A completed video counts as not playing even if the player still says it is.
        return player != null && player.isInitialized() && player.isPlaying() && !completed;
    }
    /**
     * Needs an initialized player. Saves the position, then for a live stream captures the frame
     * onto the cover, hides the surface, stops rendering and stops the player. stopped and
     * resumeOnRecover are set so the stop's info callback drops the player and keeps paused, and
     * confirmAndSeek then loads the stream again. On-demand streams just pause the player.
     */
    public void pause() {
        if (player != null && player.isInitialized()) {
            paused = true;
            operationLog.add("pause_" + System.currentTimeMillis());
            PlaybackPositionCache.getInstance().savePosition(videoId, player.getCurrentPosition(), player.getDuration());
            stopProgressTimer();
            if (isLiveStream()) {
                if (videoView != null) {
                    coverDrawable = new BitmapDrawable(captureFrame());
                    videoView.setVisibility(View.GONE);
                }
                if (coverView != null) {
                    coverView.setImageDrawable(coverDrawable);
                    coverView.setVisibility(View.VISIBLE);
                }
                if (playRecords != null && playRecords.size() > 0) {
                    playRecords.get(playRecords.size() - 1)[1] = Integer.toString(player.getCurrentPosition());
                }

                if (videoView != null) {
                    videoView.stopRender();
                }

                resumeOnRecover = true;
                stopped = true;
                StreamBySn streamBySn =
                        currentStreams.getStream_by_sn();
                if (streamBySn != null) {
                    // Reports the stop to Stats under the stream's log id, or under a generated
                    // session id when there is no stream_by_sn, as stopPlayer does.
                    Stats.userStop(streamBySn.getLog_id());
                } else {
                    Stats.userStop(LiveConfigManager.generateSessionId());
                }
                player.stop(0);
                return;
            } else {
                player.pause();
                if (playRecords != null && playRecords.size() > 0) {
                    playRecords.get(playRecords.size() - 1)[1] = Integer.toString(player.getCurrentPosition());
                }
            }
        }
    }
    public boolean isPaused() {
        return paused;
    }
    /**
     * Ignored, the flag included, while no initialized player exists; loadStream applies isMute to
     * each new player.
     */
    public void setMute(boolean mute) {
        if (player != null && player.isInitialized()) {
            player.setMute(mute);
            isMute = mute;
            if (isMute) {
                operationLog.add("mute_" + System.currentTimeMillis());
            } else {
                operationLog.add("nomute_" + System.currentTimeMillis());
            }
        }
    }
    public boolean isMute() {
        // True when there is no player; otherwise asks the player rather than the isMute field.
        return player == null || player.isMute();
    }
    /**
     * While not paused, the open record is closed at the current position before the jump, and a
     * new record starts at the target. For example, at 30000 a seek to 90000 ends the last record
     * with "30000" and adds {"90000", ""}. buffering stays true until info 104 clears it.
     */
    public void seekTo(int seekto) {
        if (player != null && player.isInitialized()) {
            if (!paused) {
                playRecords.get(playRecords.size() - 1)[1] = Integer.toString(player.getCurrentPosition());
            }
            player.seekTo(seekto);
            buffering = true;
            operationLog.add("drag_" + System.currentTimeMillis());
            playRecords.add(new String[]{Integer.toString(seekto), ""});
        }
    }
    /**
     * Stored only if an initialized player accepted it; getSpeedText reads the stored value.
     */
    public void setPlaybackRate(float rate) {
        if (player != null && player.isInitialized()) {
            player.setPlayBackRate(rate);
            playbackRate = rate;
        }
    }
    /**
     * Normal speed shows a fixed label; any other speed shows the float, e.g. 2.0f gives "2.0X".
     */
    public String getSpeedText() {
        String speedText;
        if (playbackRate == 1.0f) {
            speedText = "倍速";
        } else {
            speedText = playbackRate + "X";
        }
        return speedText;
    }
    public int getCurrentPosition() {
        // -1 while no initialized player exists, as for getDuration.
        return player != null && player.isInitialized() ? player.getCurrentPosition() : -1;
    }
    public int getDuration() {
        return player != null && player.isInitialized() ? player.getDuration() : -1;
    }
    /**
     * Sets suppressLoad first, so a pending stream response or reload is dropped. For on-demand
     * streams the open record is closed and the records and operation log are logged. The play
     * time since startTime is logged in whole seconds, e.g. 12900 ms logs 12. Stats is told of the
     * stop, the player is stopped but kept until onPlayInfo drops it, and the surface is hidden.
     * With no player only the flags change.
     */
    private void stopPlayer() {
        suppressLoad = true;
        paused = false;
        if (player != null) {
            progressTicks = 0;
            // Evaluated before player.stop, so the timer is cancelled only while playback is still
            // running.
            if (isPlaying() && !stopped) {
                stopProgressTimer();
            }
            if (!isLiveStream() && playRecords != null && playRecords.size() > 0 && currentStream != null) {
                playRecords.get(playRecords.size() - 1)[1] = Integer.toString(player.getCurrentPosition());
                if (!TextUtils.isEmpty(videoId)) {
                    ActionLogger.logVideoSeq(currentStream.getStream_vbt(), videoId, playRecords, operationLog);
                }
            }
            // Clamped at zero in case startTime lies after the current clock.
            long play_times = Math.max(System.currentTimeMillis() - startTime, 0);
            ActionLogger.logVideoPlay(videoId, isLiveStream(), play_times / 1000, false);
            if (videoView != null) {
                videoView.stopRender();
            }

            if (currentStreams != null) {
                StreamBySn streamBySn = currentStreams.getStream_by_sn();
                if (streamBySn != null) {
                    Stats.userStop(streamBySn.getLog_id());
                } else {
                    Stats.userStop(LiveConfigManager.generateSessionId());
                }
            }
            player.stop(0);
            coverDrawable = null;
            buffering = false;
            if (videoView != null) {
                videoView.setVisibility(View.GONE);
            }
            stopped = true;
        }
    }
    public void release() {
        if (player != null) {
            // Saved before stopping so playStreams can pick up the position next time.
            PlaybackPositionCache.getInstance().savePosition(videoId, player.getCurrentPosition(), player.getDuration());
        }
        stopPlayer();
    }
    /**
     * Returns null when there is no view or reading the bitmap throws.
     */
    public Bitmap captureFrame() {
        Bitmap frameBitmap = null;
        try {
            if (videoView != null) {
                frameBitmap = videoView.getBitmap();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return frameBitmap;
    }
    /**
     * Runs on the prepared callback. It applies mute, starts at seekPosition or 0, uses up
     * seekPosition and opens a play record. Exceptions are printed and not passed on.
     */
    final void startPlayer() {
        if (player != null) {
            setMute(isMute);
            try {
                if (seekPosition == -1) {
                    player.start(0);
                } else {
                    player.start(seekPosition);
                    seekPosition = -1;
                }
                playRecords.add(new String[]{Integer.toString(player.getCurrentPosition()), ""});
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private void onPlayInfo(int what, long extra) {
        Logger2.logInfoDefault("onPlayCoreInfo, what = " + what + ", extra = " + extra);
        switch (what) {
            // Acts only after a stop made by this class (stopped is true). It drops the player
            // reference, turns a live pause (resumeOnRecover) into paused = true and clears the
            // activity auto-resume flag otherwise.
            case 107: {
                if (stopped) {
                    player = null;
                    if (resumeOnRecover) {
                        resumeOnRecover = false;
                        paused = true;
                    } else {
                        resumeOnActivity = false;
                    }
                    stopped = false;
                }
                break;
            }
            // A loaded or restarted stream is marked as running: the surface is shown on the main
            // thread, the timer started, and buffering, paused and completed cleared.
            case 104: {
                if (videoView != null) {
                    rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        if (videoView != null) {
                            videoView.setVisibility(View.VISIBLE);
                        }
                    });
                }
                startProgressTimer();
                buffering = false;
                paused = false;
                completed = false;
                break;
            }
            case 105: {
                // Only stored, for getExtraValue.
                extraValue = extra;
                break;
            }
        }
    }

    /**
     * Ignored when there is no player. The five listed extra values are checked again after a
     * delay; every other extra reports code 4, the player-kernel error, at once.
     */
    private void onPlayError(int what, long extra) {
        if (player != null) {
            switch ((int)extra) {
                case 1011:
                case 1012:
                case 1013:
                case 1014:
                case 1030: {
                    // report a cloud error only if playback has not recovered after a short delay
                    rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        // Code 1 is reported only if no stop is pending and playback has not
                        // recovered within 500 ms.
                        if (!getInstance().suppressLoad && !getInstance().isPlaying()) {
                            notifyError(1);
                        }
                    }, 500, TimeUnit.MILLISECONDS);
                    break;
                }
                default: {
                    notifyError(4);
                    break;
                }
            }
        }
    }
    /**
     * resolution is width_height, e.g. 1280 and 720 give "1280_720"; firstFrameCost is
     * milliseconds since play set startTime.
     */
    private void onVideoSizeChanged(int width, int height) {
        resolution = width + "_" + height;
        firstFrameCost = (int)(System.currentTimeMillis() - startTime);
    }
    /**
     * completed is set before release, so isPlaying is false and stopPlayer skips the timer step.
     * Outside listeners get onCompletion before the player is stopped.
     */
    final void onCompletion() {
        completed = true;
        buffering = false;
        stopProgressTimer();
        progressTicks = 0;
        eventSubject.onCompletion();
        release();
    }
    private void onBufferProgress(int buffering, int cached) {
        // A cached value of 0 while playing marks buffering and 100 ends it; other values leave
        // the flag unchanged.
        if (cached == 0 && isPlaying()) {
            this.buffering = true;
        } else if (cached == 100 && isPlaying()) {
            this.buffering = false;
        }
    }
    /**
     * A callback already present by ActivityUtil.isEqual is not added again.
     */
    public void addErrorCallback(Action1<Integer> callback) {
        boolean existing = false;
        for (Action1<Integer> cb : errorCallbacks) {
            if (ActivityUtil.isEqual(callback, cb)) {
                existing = true;
                break;
            }
        }
        if (!existing) {
            errorCallbacks.add(callback);
        }
    }
    /**
     * Removes only the first match and stops iterating at once, so the loop never goes on over the
     * changed list.
     */
    public void removeErrorCallback(Action1<Integer> callback) {
        for (Action1<Integer> cb : errorCallbacks) {
            if (ActivityUtil.isEqual(callback, cb)) {
                errorCallbacks.remove(cb);
                break;
            }
        }
    }
    /**
     * Runs on the main thread over a copy of the list, so callbacks may add or remove callbacks
     * while being called. A callback that throws ends delivery to the ones after it.
     */
    private void notifyError(int error) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            try {
                ArrayList<Action1<Integer>> callbackList = new ArrayList<>();
                callbackList.addAll(errorCallbacks);
                for (Action1<Integer> cb : callbackList) {
                    cb.call(error);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        });
    }
    public PlayerCallbackHub getEventSubject() {
        return eventSubject;
    }
    /**
     * With no network any code becomes 5, the no-network message. Codes 1 to 6 map to string
     * resources, 7 to the server message saved by play, and any other code to the unknown-error
     * text.
     */
    public static String getErrorMessage(int errorType) {
        try {
            if (!LogSwitch.isNetworkAvailable()) {
                errorType = 5;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        String message;
        switch (errorType) {
            case 1: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_cloud_server_error);
                break;
            }
            case 2: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_invalid_data_error);
                break;
            }
            case 3: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_business_server_error);
                break;
            }
            case 4: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_player_kernel_error);
                break;
            }
            case 5: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_no_network_available_error);
                break;
            }
            case 6: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_user_cancel);
                break;
            }
            case 7: {
                message = getInstance().errorMessage;
                break;
            }
            default: {
                message = ActivityTracker.getContext().getResources().getString(R.string.live_unknown_error);
                break;
            }
        }
        return message;
    }
    final boolean isLiveStream() {
        // Stream types 1, 5, 6 and 8 count as live; with no current stream the video counts as
        // on-demand.
        if (currentStream != null) {
            int type = currentStream.getStream_type();
            return type == 6 || type == 5 || type == 1 || type == 8;
        }
        return false;
    }
    /**
     * Ticks every second on an io thread, grouped by five, so each batch stands for 5 seconds;
     * ticking ends once playback stops. progressTicks goes 5, 10, 15, so pointsAction fires only
     * on the batch that reaches 10, and again only after a stop resets the count to 0.
     */
    final void startProgressTimer() {
        stopProgressTimer();
        progressTimer = Observable.interval(1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                .takeUntil(it -> !getInstance().isPlaying())
                .buffer(5)
                .filter(it -> getInstance().isPlaying())
                .subscribe(it -> {
                    progressTicks += 5;
                    if (progressTicks >= 10 && progressTicks < 15 && pointsAction != null) {
                        pointsAction.call(readFormId, gid);
                    }
                }, Throwable::printStackTrace);
    }
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.unsubscribe();
            progressTimer = null;
        }
    }
    /**
     * Registers at most one listener per activity. States 3, 4 and 6 go to the resumed, paused and
     * destroyed handlers; all others are ignored.
     */
    public void listenActivityState(final Activity activity) {
        if (!activityListeners.containsKey(activity)) {
            ActivityListener listener = (changedActivity, newState) -> {
                switch (newState) {
                    case 3:
                        onActivityResumed(changedActivity);
                        break;
                    case 4:
                        onActivityPaused(changedActivity);
                        break;
                    case 6:
                        onActivityDestroyed(changedActivity);
                        break;
                    default:
                        break;
                }
            };
            ActivityTracker.addActivityListener(listener, activity);
            activityListeners.put(activity, listener);
        }
    }
    private void unlistenActivityState(Activity activity) {
        if (activityListeners.containsKey(activity)) {
            ActivityTracker.removeActivityListener(activityListeners.get(activity));
            activityListeners.remove(activity);
        }
    }
    /**
     * Unless locked, stops any playing or paused video, removes the views, stops listening and
     * forgets the stream, activity and video id, so a later play of the same id fetches again.
     */
    private void onActivityDestroyed(final Activity activity) {
        if (!lifecycleLocked) {
            if (isPlaying() || isPaused()) {
                stopPlayer();
            }
            releaseViews();
            unlistenActivityState(activity);
            currentStream = null;
            currentActivity = null;
            videoId = null;
        }
    }
    /**
     * Unless locked, remembers whether playback was running, makes this activity current and
     * pauses running playback.
     */
    private void onActivityPaused(final Activity activity) {
        if (!lifecycleLocked) {
            resumeOnActivity = !isPaused();
            if (currentActivity != null && currentActivity.equals(activity)) {
            } else {
                currentActivity = activity;
            }
            if (!isPaused()) {
                pause();
            }
        }
    }
    /**
     * Resumes only when the same activity returns and playback was running when it paused; any
     * other activity just becomes current.
     */
    private void onActivityResumed(final Activity activity) {
        if (!lifecycleLocked) {
            if (currentActivity != null && currentActivity.equals(activity)) {
                if (isPaused() && resumeOnActivity) {
                    resume();
                }
            } else {
                currentActivity = activity;
            }
        }
    }
    public void setLifecycleLocked(boolean enable) {
        lifecycleLocked = enable;
    }
    /**
     * Reuses the surface or creates one, adds it and a new cover to root, binds a player's display
     * again, restores a captured frame and keeps the screen on. The surface shows only when
     * playing or paused; the cover only when paused with a player that is not initialized.
     */
    private void addVideoViews(ViewGroup root) {
        if (videoView == null) {
            videoView = new GLTextureView(ActivityTracker.getContext(), null);
            videoView.setOpaque(false);
        }
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The two -1 values are width and height, MATCH_PARENT, and replace the layout params set
        // just above.
        root.addView(videoView, -1, -1);
        videoView.setPaused(false);
        if (player != null) {
            videoView.setRenderMode(renderMode);
            player.setDisplay(videoView);
        }
        coverView = new ImageView(root.getContext(), null);
        coverView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(coverView);
        if (coverDrawable != null) {
            coverView.setImageDrawable(coverDrawable);
        }
        if (isPlaying() || isPaused()) {
            videoView.setVisibility(View.VISIBLE);
        } else {
            videoView.setVisibility(View.GONE);
        }
        if (isPaused() && player != null && !player.isInitialized()) {
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }
        // The keep-on flag stays while the surface is attached; releaseViews clears it from the
        // same activity's window.
        ActivityUtil.getActivity(root.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Does anything only when a surface exists; the cover is removed with it because addVideoViews
     * creates both together.
     */
    private void releaseViews() {
        if (videoView != null) {
            videoView.setPaused(true);
            ViewGroup vrg = (ViewGroup) videoView.getParent();
            if (vrg != null) {
                ActivityUtil.getActivity(vrg.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                vrg.removeView(videoView);
            }
            videoView = null;
            vrg = (ViewGroup) coverView.getParent();
            if (vrg != null) {
                vrg.removeView(coverView);
            }
            coverView = null;
        }
    }
    public long getExtraValue() {
        return extraValue;
    }
    /**
     * Adds a timestamped entry to the operation log that stopPlayer logs with the play records.
     */
    public void recordFullscreen() {
        if (operationLog != null) {
            operationLog.add("fullscreen_" + System.currentTimeMillis());
        }
    }
    public void recordCommonScreen() {
        if (operationLog != null) {
            operationLog.add("commonscreen" + System.currentTimeMillis());
        }
    }
    /**
     * Holder class, so the instance is created on the first getInstance call, and class
     * initialization makes that happen only once.
     */
    private static class SingletonHolder {
        private static final LiveVideoPlayer INSTANCE = new com.bravero.common.videosdk.videoplayer.LiveVideoPlayer();
    }
}
