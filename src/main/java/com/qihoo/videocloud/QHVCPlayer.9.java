/*
 * Plays a stream through a PlayerControl and switches resolution by having QHVCResolutionMgr open
 * a second player on another entry of mSource, then swapping that player in. switchResolutionImpl
 * checks the request, stops the current player's cache and picks a switch position.
 * switchResolutionStart asks the manager to open the second player, and its callback posts message
 * 110, delayed by the gap between the two positions. switchResolutionDo runs the swap only when
 * the manager status is 5, then reports success or stops the switch. mPlayerLock guards calls on
 * mPlayerControl, and mSourceIndexCache holds the target index until the swap commits it;
 * getTransformMatrix separately builds the display matrix from video size, rotation and render
 * mode.
 */
package com.qihoo.videocloud;
import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import com.qihoo.videocloud.resolution.QHVCResolutionMgr;
import com.qihoo.videocloud.view.QHVCTextureView;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {

    private Context mContext;
    private QHVCSdkConfig mConfig;
    private EventHandler mEventHandler;
    private String mObjTag = "";
    private volatile int mCurrentState = 0;
    /**
     * Held around calls on mPlayerControl, and across the whole swap, so the thread that closes
     * the old player cannot run until the swap has released it.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    private PlayerControl mPlayerControl;
    private long mPlayerId = 0L;
    private ILiveCloudDisplay mCurrentDisplay;
    private NetHelper mNetHelper;
    private String mChannelId;
    private String mSessionId;
    private String mSessionIdInitValue;
    private String mSn;
    private String[] mSource;
    private String mPlayUrl;
    private String[] mSourceRids;
    /**
     * Index into mSource of the stream now playing; it changes only when a swap commits
     * mSourceIndexCache.
     */
    private volatile int mSourceIndex;
    /**
     * Target index of a pending switch, set when the switch starts and copied into mSourceIndex
     * only after the second player replaces the first.
     */
    private volatile int mSourceIndexCache;
    private int mSurfaceX, mSurfaceY, mSurfaceWidth, mSurfaceHeight;
    private int videoWidth;
    private int videoHeight;
    private volatile boolean isRecording;

    private PlayerSettings mPlayerSettings = null;

    /**
     * Listener of the current switch or adapt session; it gets onStart and onSuccess after a swap,
     * or onError(-2) when a running switch is stopped.
     */
    private volatile IQHVCPlayerAdvanced.QHVCSwitchResolutionListener switchResolutionListener;

    private int mPropertyRotate;
    private volatile boolean mHwDecode = false;
    private int mRenderMode = 0;
    private int mPlayMode = 1;
    private float mPlayBackRate = 1.0f;

    private boolean mMute = false;
    private boolean mInBackground = false;

    /**
     * Chooses the stats key ("sra" for adaptive, "srm" for manual) on start and on stop.
     */
    private volatile boolean isResolutionAdapt;
    private volatile boolean mIsSwitchFastCheck;
    private volatile boolean mIsPrevSwitchFailed;

    private long mAverageBitrate;
    private long mAverageFps;
    Map<String, Object> mMediaInfoMap;
    Map<String, Object> mStatsMap;

    QHVCPlayMonitor mPlayMonitor;
    QHVCResolutionMgr mResolutionMgr;


    /**
     * Rejection checks run in this order: hardware decode, bad or unchanged index, not playing,
     * monitor says no switch is needed, another switch running. Each rejection reports -1 to the
     * listener and returns without touching the player.
     */
    private void switchResolutionImpl(int index, QHVCSwitchResolutionListener l, boolean is_adapt, boolean is_fast_check) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution impl. index: " + index + " isAdapt: " + is_adapt);
        // Cleared on every call, including calls that are then rejected.
        mIsSwitchFastCheck = false;
        if (mHwDecode) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "failed. not support hw decode");
            if (l != null) l.onError(-1,"not support hw decode");
            return;
        }

        // The index must lie in [0, length-1] and differ from the current one; e.g. with three
        // sources playing index 1, a request for 1 or 3 is refused as an invalid param.
        if (mSource != null && index >= 0 && index <= mSource.length - 1 && mSourceIndex != index) {
            if (!isPlaying()) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "failed. player not in playing...");
                if (l != null) l.onError(-1,"player not in playing...");
                return;
            }

            if (mPlayMonitor != null && !mPlayMonitor.needSwitchResolution(mContext, is_adapt, is_fast_check)) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "failed. not need switch");
                if (l != null) l.onError(-1,"");
                return ;
            }

            if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "failed. switch resolution doing...");
                if (l != null) l.onError(-1,"switch resolution doing...");
                return ;
            }
            //切换开始了，立刻回调
            if (l != null){
                l.onPrepare();
            }

            // Read before the cache stops, so the manual branch works from the position at the
            // moment of the request.
            int currentPosition = getCurrentPosition();
            // One-element out parameter that stopCache fills with the cut-off timestamp.
            long[] timestamp = new long[1];
            long cacheDuration = 0;
            int ret;
            mPlayerLock.lock();
            try {
                if (null != mPlayerControl) {
                    // The cached duration is read before stopCache, so the manual branch can tell
                    // whether enough is buffered to jump ahead.
                    cacheDuration = mPlayerControl.getCacheDuration();
                }
                ret = mPlayerControl.stopCache(timestamp, 1);
            } finally {
                mPlayerLock.unlock();
            }
            PlayerLogger.i("QHVCPlayer", mObjTag, "stop cache. ret: " + ret + " timestamp: " + timestamp[0]);

            // Adaptive switches start at the timestamp where caching stopped; if stopCache returns
            // 0 with a negative timestamp, control falls through to the fresh current position
            // below.
            if (is_adapt) {
                if (ret == 0) {
                    if (timestamp[0] >= 0) {
                        switchResolutionImplP2pConvertUrl(index, l, (int) timestamp[0], 0);
                        return;
                    }
                } else {
                    // A failed stopCache uses code -2, unlike the -1 used for rejections, and
                    // clears the monitor's statistics.
                    if (l != null) l.onError(-2,"stop cache failed! " + ret);
                    if (mPlayMonitor != null) {
                        mPlayMonitor.resetStat();
                    }
                    return ;
                }
            } else {
                // manual switch: jump ahead by up to 5 seconds of cached playback
                int delay = (int) (5 * 1000f * mPlayBackRate);
                if (cacheDuration > delay) {
                    currentPosition += delay;
                }
                switchResolutionImplP2pConvertUrl(index, l, currentPosition, 0);
                return;
            }

            switchResolutionImplP2pConvertUrl(index, l, getCurrentPosition(), 0);
        } else {
            PlayerLogger.i("QHVCPlayer", mObjTag, "switch failed. invalid param source = " + mSource
                    + ", index = " + index + ", currentIndex = " + mSourceIndex);
            if (l != null) l.onError(-1,"invalid param");
        }
    }

    /**
     * Turns the index into the URL stored at mSource[index]; only the upper bound is checked again
     * here.
     */
    private void switchResolutionImplP2pConvertUrl(int index, QHVCSwitchResolutionListener l, int switch_position, long time_millis){
        if (index > mSource.length - 1) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "switchResolutionBeginProxy index error!!!");
        } else {
            switchResolutionStart(index, l, switch_position, time_millis, mSource[index]);
        }
    }

    private void switchResolutionStart(int index, final QHVCSwitchResolutionListener l, int switch_position, long time_millis, String url){
        statsCount(isResolutionAdapt ? "sra" : "srm");
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch begin. index: "
                + index + " curPos: " + getCurrentPosition()
                + " switchPos: " + switch_position + " switchTimeMillis: " + time_millis);

        // Both are stored before the manager starts, because the later success and stop paths read
        // them instead of parameters.
        mSourceIndexCache = index;
        switchResolutionListener = l;

        mResolutionMgr.switchResolution(mContext, this, mConfig, mChannelId, mSessionIdInitValue, mPlayerSettings, index, url, switch_position, new QHVCResolutionMgr.OnSwitchListener() {
            @Override
            public void onPlayerOpened(long secondPlayerId, PlayerControl secondPlayerCtrl, int secondPlayerPos, String open_url) {
                statsCount("seq");
                if (mResolutionMgr != null){
                    // Status 5 marks the second player as opened; switchResolutionDo proceeds only
                    // from this status.
                    mResolutionMgr.updateStatus(5);
                }
                if (mEventHandler != null && null != mPlayerControl) {
                    // A paused player abandons the switch with internal reason -100 instead of
                    // waiting.
                    if (isPaused()) {
                        switchResolutionStopInternal(-100);
                    } else if (isPlaying()) {
                        long curPos = getCurrentPosition();
                        // Waits until the current player reaches the second player's position, in
                        // wall-clock time: second at 12000, current 10000, rate 2.0 gives 2000 / 2
                        // = 1000 ms; a gap of zero or less swaps at once.
                        long delay = secondPlayerPos - curPos;
                        // Rates strictly between 0.95 and 1.05 count as normal speed, so the delay
                        // is not scaled.
                        if (!QHVCPlayer.isDefaultPlayBackRate(mPlayBackRate)) {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "playback rate: " + mPlayBackRate + " old delay: " + delay);
                            delay = (int)((float)delay / mPlayBackRate);
                        }

                        PlayerLogger.i("QHVCPlayer", mObjTag, "second player pos: " + secondPlayerPos
                                + " current pos: " + curPos + "real switch delay: "
                                + delay);
                        if(delay > 0) {
                            sendMsgDelayed(110, delay);
                        } else {
                            sendMsgDelayed(110, 0);
                        }
                    } else {
                        switchResolutionError(-1,"");
                    }
                } else {
                    switchResolutionError(-1,"");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                switchResolutionError(errCode,errMsg);
            }
        }, isResolutionAdapt, time_millis, mPlayBackRate);
    }

    private void switchResolutionSuccess(int ret, String url) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution suc. idx:" + mSourceIndex + " url: " + mSource[mSourceIndex]);
        // A URL that does not match the committed source is only logged; the switch still counts
        // as a success.
        if (url == null || !(url.equals(mSource[mSourceIndex]))) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution success. url not match!!!");
        }

        // Marks the switch as done (7), then clears the manager's per-switch values so isUnStart
        // lets the next switch through.
        if (mResolutionMgr != null){
            mResolutionMgr.updateStatus(7);
        }
        if (mResolutionMgr != null){
            mResolutionMgr.resetValue();
        }
        // The new player starts at its own default rate, so a non-default rate is set again and
        // the media info is re-read from the new player.
        if (!isDefaultPlayBackRate(mPlayBackRate)) {
            mPlayerLock.lock();
            try {
                if (null != mPlayerControl) {
                    mPlayerControl.setPlayBackRate(mPlayBackRate);
                    mMediaInfoMap = getMediaInformation();
                }
            } finally {
                mPlayerLock.unlock();
            }
        }

        // onStart and onSuccess are sent together, after the swap, with the committed index and
        // its URL.
        if (switchResolutionListener != null) {
            switchResolutionListener.onStart();
            switchResolutionListener.onSuccess(mSourceIndex,mSource[mSourceIndex]);
        }


        if (mPlayMonitor != null){
            mPlayMonitor.stat(3,0,0,null);
        }
    }
    /**
     * Stops a switch only while the manager is not idle, so errors arriving after a stop do not
     * stop it twice; the monitor still records a failure (-1).
     */
    private void switchResolutionError(int errCode,String errMsg){
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution failed. " + errCode + " " + errMsg);
        if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
            switchResolutionStopInternal(-100);
        }

        if (mPlayMonitor != null){
            mPlayMonitor.stat(3,-1,0,null);
        }
    }

    /**
     * Swaps the second player in under mPlayerLock; returns -1 when any part of the second player
     * is missing or the current player is not playing, and 0 after the swap.
     */
    private int switchResolutionDoImpl() {
        mPlayerLock.lock();
        try {
            Logger.i("QHVCPlayer", mObjTag, "switch resolution begin");
            QHVCResolutionMgr.SecondPlayerInfo o = mResolutionMgr.getSecondPlayer();
            long new_player_id = o.playerId;
            PlayerControl new_player_ctrl = o.control;
            int new_player_pos = o.position;
            String url = o.url;
            String new_play_sid = o.sessionId;
            int position = -1;
            if (null == mPlayerControl || new_player_id == 0 || new_player_ctrl == null || url == null) {
                return -1;
            }
            if (isPlaying()) {
                position = getCurrentPosition();
                // The mute setting is saved, then the old player is muted and paused, so the two
                // players never sound at once.
                boolean fMute = mMute;
                mPlayerControl.setMute(true);
                mPlayerControl.pause(-1);
                ILiveCloudDisplay display = mCurrentDisplay;
                if(display instanceof QHVCTextureView) {
                    ((QHVCTextureView) display).pauseSurface();
                }
                //关闭上一个session
                if (!TextUtils.isEmpty(mSessionId)) {
                    statsSessionStop(mSessionId, false, mHwDecode, mMediaInfoMap, mStatsMap, mAverageBitrate, mAverageFps);
                    mAverageBitrate = 0;
                    mAverageFps = 0;
                }

                // The old control is kept so it can be closed after the lock is released.
                final PlayerControl cacheFirstPlayerCtrl = mPlayerControl;

                mPlayerControl = new_player_ctrl;
                // The callback is cleared and then set to this player wrapper, so events from the
                // new control reach this object.
                mPlayerControl.setCallback(null);
                mPlayerId = new_player_id;
                mPlayerControl.setCallback(this);
                mSessionId = new_play_sid;
                // The display now renders the new player id, and the play mode is applied again to
                // the new control.
                display.setHandle(new_player_id);
                setPlayMode(mPlayMode);

                mPlayUrl = url;
                mPlayerControl.setMute(fMute);
                mMute = fMute;
                // The pending index is committed here; mSn and the network data source follow it
                // only when the index is in range of their arrays.
                mSourceIndex = mSourceIndexCache;
                if (mSourceIndex >= 0 && mSourceIndex < mSource.length) {
                    mSn = mSource[mSourceIndex];
                }
                if (mNetHelper != null && mSourceRids != null && mSourceIndex >= 0 && mSourceIndex < mSourceRids.length) {
                    mNetHelper.setDataSource(mSourceRids[mSourceIndex], mSource[mSourceIndex]);
                }
                // State 4 is set before start() on the new control.
                mCurrentState = 4;
                start();
                // Seeks only when the players differ by more than 200 ms: old at 30000 and new at
                // 30150 gives no seek; new at 30500 gives a seek back to 30000.
                if (position >= 0 && Math.abs(new_player_pos - position) > 200) {
                    Logger.e("QHVCPlayer", mObjTag, "do seekTo. position: " + position +" second player position: " + new_player_pos + " diff: " + (new_player_pos - position));
                    mPlayerControl.seekTo(position, true);
                }
                if(display instanceof QHVCTextureView) {
                    ((QHVCTextureView) display).resumeSurface();
                }
                // Background mode applies to a single control, so it is set again on the new one.
                if (mInBackground) {
                    mPlayerControl.setInBackground(mInBackground);
                }
                PlayerLogger.d("QHVCPlayer", mObjTag, "second player playing... index = " + mSourceIndex);
                // The old player is closed on its own thread; it takes mPlayerLock and so waits
                // until this method has finished the swap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mPlayerLock.lock();
                        try{
                            if(cacheFirstPlayerCtrl != null){
                                PlayerLogger.d("QHVCPlayer",mObjTag,"release switch. first player close: " + String.valueOf(cacheFirstPlayerCtrl));
                                cacheFirstPlayerCtrl.close(0);
                            }
                        } finally {
                            mPlayerLock.unlock();
                        }
                    }
                }).start();
            } else {
                return -1;
            }

            Logger.i("QHVCPlayer", mObjTag, "switch resolution end");
            return 0;
        } finally {
            mPlayerLock.unlock();
        }
    }

    private void switchResolutionDo() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "switch resolution do");

        // Runs only from status 5, which the open callback sets; any other status means the switch
        // was stopped or already handled.
        if (null == mPlayerControl || null == mResolutionMgr || mResolutionMgr.getSwitchStatus() != 5) {
            return;
        }
        // The pending message 110 is removed and the status moved to 6, so a second trigger cannot
        // repeat the swap.
        removeHandlerMsg(110);
        mResolutionMgr.updateStatus(6);

        // Swapping while paused, in the background or recording is refused and stops the switch.
        if (!isPlaying() || mInBackground || isRecording) {
            switchResolutionError(-1,"real switch error. invalid state");
            return;
        }

        int ret = switchResolutionDoImpl();
        if (ret == 0) {
            // mPlayUrl now holds the URL of the second player, which the success path compares
            // against the committed source.
            switchResolutionSuccess(0, mPlayUrl);
        } else {
            switchResolutionError(-1,"real switch error");
        }
    }

    /**
     * Uses reason code -1 to tell a caller's stop apart from the -100 used when the player aborts
     * its own switch.
     */
    @Override
    public int switchResolutionStop(String reason) {
        return switchResolutionStopInternal(-1);
    }

    /**
     * Does nothing while the manager is idle; returns 0 in every case.
     */
    private int switchResolutionStopInternal(final int reason) {
        if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "stop switch rsolution. reason: " + reason);
            // Marks the previous switch as failed and counts it under "sra_er" or "srm_er",
            // following the adapt flag.
            mIsPrevSwitchFailed = true;
            statsCount(isResolutionAdapt ? "sra_er" : "srm_er");
            removeHandlerMsg(110);
            if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
                mResolutionMgr.updateStatus(8);
                // The manager is destroyed on the event handler thread; from another thread the
                // call is posted at the front of that queue.
                if (isEventHandlerThread()) {
                    mResolutionMgr.destory(reason);
                } else {
                    postAtFrontOfQueueMsg(new Runnable() {
                        @Override
                        public void run() {
                            mResolutionMgr.destory(reason);
                        }
                    });
                }
            }

            if (mPlayMonitor != null){
                mPlayMonitor.resetStat();
            }

            if (switchResolutionListener != null){
                switchResolutionListener.onError(-2,"stop reason: " + reason);
            }

            mPlayerLock.lock();
            try {
                if (null != mPlayerControl) {
                    // Undoes the stopCache done when the switch began, so the current player keeps
                    // buffering.
                    int ret = mPlayerControl.resumeCache();
                    PlayerLogger.i("QHVCPlayer", mObjTag, "id: " + mPlayerId + " resumme cache ret: " + ret);
                }
            } finally {
                mPlayerLock.unlock();
            }
        }

        return 0;
    }

    @Override
    public int setResolutionAdapt(boolean isAdapt, IQHVCPlayerAdvanced.QHVCSwitchResolutionListener listener) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "resolution adapt. isAdapt: " + isAdapt);

        if (mResolutionMgr != null){
            if (!mResolutionMgr.isUnStart()) {
                switchResolutionStop("resolution adapt. stop last switch!");
            }

            isResolutionAdapt = isAdapt;
            switchResolutionListener = listener;

            if (isAdapt) {
                if (isPlaying()) {
                    removeHandlerMsg(109);
                    int switch_buffering = 0;
                    if (mPlayerSettings != null){
                        switch_buffering = mPlayerSettings.getSwitch_buffering_first();
                    }
                    sendMsgDelayed(109, 3500 + switch_buffering);
                }
            } else {
                removeHandlerMsg(109);
            }

            if (mPlayMonitor != null){
                mPlayMonitor.stat(5,0,0,null);
            }
        }

        return 0;
    }

    @Override
    public boolean isSystemMediaPlayer() {
        return false;
    }

    /**
     * Bounds are exclusive: 0.95 and 1.05 are not default, 1.0 is.
     */
    public static boolean isDefaultPlayBackRate(float rate) {
        return rate > 0.95f && rate < 1.05f;
    }

    @Override
    public int getPropertyRotate() {
        return mPropertyRotate;
    }

    /**
     * Returns null only when both video sizes are zero; any exception while building the matrix
     * also yields null.
     */
    protected Matrix getTransformMatrix(View view) {
        if ((videoWidth == 0) && (videoHeight == 0)) {
            return null;
        }

        // 原始视频的宽高比
        float videoRatio = (float)videoWidth / (float)videoHeight;
        int propertyRotate = mPropertyRotate;
        int surfaceX = mSurfaceX;
        int surfaceY = mSurfaceY;
        int surfaceWidth = mSurfaceWidth;
        int surfaceHeight = mSurfaceHeight;
        // The surface size falls back to the view's size when either stored dimension is unset.
        if ((surfaceWidth <= 0 || surfaceHeight <= 0) && view != null) {
            surfaceWidth = view.getWidth();
            surfaceHeight = view.getHeight();
        }
        // A 90 or 270 degree rotation inverts the aspect ratio and swaps the surface sides, so the
        // fit is computed for the rotated picture.
        if ((propertyRotate == 90) || (propertyRotate == 270)) {
            videoRatio = 1f / videoRatio;
            int tmp = surfaceWidth;
            surfaceWidth = surfaceHeight;
            surfaceHeight = tmp;
        }

        int dstWidth, dstHeight;
        // 模式1: 视频居中拉伸充满并剪切
        if (mRenderMode == 1) {
            // Example for a 1080x1920 surface and 1280x720 video (ratio 1.778): 1080 < 1920 *
            // 1.778 = 3413, so the target is 3413x1920, filling the height and overflowing the
            // width.
            if (surfaceWidth >= surfaceHeight * videoRatio) {
                dstWidth = surfaceWidth;
                dstHeight = (int)(surfaceWidth / videoRatio + 0.5f);
            } else {
                dstWidth = (int)(surfaceHeight * videoRatio + 0.5f);
                dstHeight = surfaceHeight;
            }
        } else if (mRenderMode == 0) {
            // Mode 0 fits the video inside: for the same example, 1080 <= 3413 gives 1080 wide by
            // (int)(607.5 + 0.5) = 608 high; any other mode stretches to the whole surface.
            if (surfaceWidth <= surfaceHeight * videoRatio) {
                dstWidth = surfaceWidth;
                dstHeight = (int)(surfaceWidth / videoRatio + 0.5f);
            } else {
                dstWidth = (int)(surfaceHeight * videoRatio + 0.5f);
                dstHeight = surfaceHeight;
            }
        } else {
            dstWidth = surfaceWidth;
            dstHeight = surfaceHeight;
        }

        // The width and height are passed as right and bottom, so previewRect spans the surface
        // size only when the origin is at zero; surfaceRect centers the target size inside it.
        android.graphics.RectF previewRect = new android.graphics.RectF(surfaceX, surfaceY, surfaceWidth, surfaceHeight);
        android.graphics.RectF surfaceRect = new android.graphics.RectF(surfaceX + (previewRect.width() - dstWidth) / 2,
                surfaceY + (previewRect.height() - dstHeight) / 2,
                surfaceX + (previewRect.width() - dstWidth) / 2 + dstWidth,
                surfaceY + (previewRect.height() - dstHeight) / 2 + dstHeight);
        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix previewRect [%f, %f, %f, %f]", previewRect.left, previewRect.top, previewRect.right, previewRect.bottom);
        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix surfaceDimensions [%f, %f, %f, %f]", surfaceRect.left, surfaceRect.top, surfaceRect.right, surfaceRect.bottom);

        // 计算适配缩放值
        float scaleByCase = Math.max(videoWidth / previewRect.width(), videoHeight / previewRect.height());
        // 根据缩放计算旋转缩放矩阵
        try {
            Matrix matrix = new Matrix();
            if (view != null) {
                Matrix rawMatrix = view.getMatrix();
                if (rawMatrix != null) {
                    PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix rawMatrix=" + rawMatrix);
                    matrix.set(rawMatrix);
                }
            }
            // The matrix maps preview to target, then scales, then rotates by the rotation angle
            // about the preview's center.
            matrix.setRectToRect(previewRect, surfaceRect, Matrix.ScaleToFit.FILL);
            matrix.postScale(scaleByCase, scaleByCase);
            matrix.postRotate(propertyRotate, previewRect.centerX(), previewRect.centerY());
            PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix " + matrix);
            return matrix;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
