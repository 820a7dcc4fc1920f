/*
 * Single shared manager that plays a stream on a QHVCTextureView through the QHVC player SDK. The
 * caller sets the play view first; play then stores the source parameters and makes sure the
 * player plugin is available before startPlayer builds a fresh player. startPlayer tears down any
 * earlier player, binds the new one to the view, picks the sn-based or url-based data source,
 * attaches listeners and prepares asynchronously. Playback starts from the prepared callback. All
 * state lives in fields of the one instance, so a later play call replaces the earlier source and
 * player.
 */
package com.bravero.common.videosdk.videoplayer.qhvcplayer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.logger.Logger2;
import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.IQHVCPlayerAdvanced;
import com.qihoo.videocloud.QHVCPlayer;
import com.qihoo.videocloud.QHVCPlayerPlugin;
import com.qihoo.videocloud.view.QHVCTextureView;

import common.utils.eventbus.QEventBus;

import java.nio.ByteBuffer;

public class QHVCPlayerManager {
    /**
     * Used only to skip starting playback when a plugin install completes after this activity has
     * begun finishing.
     */
    private Activity activity;
    private int playType;
    private String url;
    private String channelId;
    /**
     * When non-empty, sn together with sign selects the signed data-source form instead of url.
     */
    private String sn;
    private String sign;
    private QHVCTextureView playView;
    /**
     * The one live player; startPlayer stops and releases it before creating the next.
     */
    private IQHVCPlayerAdvanced player;

    /**
     * The holder class defers creating the instance until getInstance is first called, and JVM
     * class initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final QHVCPlayerManager INSTANCE = new QHVCPlayerManager();
    }

    private QHVCPlayerManager() {
    }

    public static QHVCPlayerManager getInstance() {
        return QHVCPlayerManager.SingletonHolder.INSTANCE;
    }

    /**
     * Must be called before play, since startPlayer uses the view straight away.
     */
    public void setPlayView(QHVCTextureView playView) {
        this.playView = playView;
    }

    /**
     * Overwrites every stored parameter, so sn and sign from an earlier call do not carry over.
     */
    public void play(Activity activity, int playType, String url, String sn, String sign, String channelId) {
        this.activity = activity;
        this.playType = playType;
        this.url = url;
        this.sn = sn;
        this.sign = sign;
        this.channelId = channelId;
        checkPluginAndPlay();
    }

    private void checkPluginAndPlay() {
        final QHVCPlayerPlugin qhvcPlayerPlugin = QHVCPlayerPlugin.getInstance();
        // 应用内部安装模式
        qhvcPlayerPlugin.setDefaultPluginInstalled(true);

        if (qhvcPlayerPlugin.isDefaultPluginInstalled()) {
            startPlayer();
        } else if (qhvcPlayerPlugin.isPluginInstalled()) {
            // 加载播放器插件
            int ret = qhvcPlayerPlugin.loadPlugin();
            // A nonzero load result is logged and playback is not started.
            if (ret != 0) {
                Logger2.logWarningWithTag("playPlugin", "\u64ad\u653e\u5668\u63d2\u4ef6\u52a0\u8f7d\u5931\u8d25(" + ret + ")");
            } else {
                startPlayer();
            }
        } else {
            // 安装播放器插件
            qhvcPlayerPlugin.checkInstallPlugin(ActivityTracker.getContext(), new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                    Logger2.logWarningWithTag("playPlugin", "\u5f00\u59cb\u4e0b\u8f7d\u64ad\u653e\u5668\u63d2\u4ef6");
                }

                @Override
                public void onProgress(Context context, int progress) {
                    Logger2.logWarningWithTag("playPlugin", "\u63d2\u4ef6\u4e0b\u8f7d\u8fdb\u5ea6\uff1a" + progress);
                }

                @Override
                public void onComplete(Context context, boolean needRestart, int errCode) {
                    // Nothing starts if the activity that called play is finishing by the time the
                    // install ends.
                    if (!activity.isFinishing()) {
                        // A nonzero install error code is reported as it is; only a zero code goes
                        // on to load the plugin, and a required restart also blocks playback.
                        int ret = errCode;
                        if (ret == 0) {
                            ret = qhvcPlayerPlugin.loadPlugin();
                        }

                        if (ret == 0 && !needRestart) {
                            Logger2.logWarningWithTag("playPlugin", "\u64ad\u653e\u5668\u63d2\u4ef6\u52a0\u8f7d\u5b8c\u6210");
                            startPlayer();
                        } else {
                            Logger2.logWarningWithTag("playPlugin", "\u64ad\u653e\u5668\u63d2\u4ef6\u52a0\u8f7d\u5931\u8d25(" + ret + ")");
                        }
                    }
                }

                @Override
                public void onCancel(Context context) {
                    Logger2.logWarningWithTag("playPlugin", "\u53d6\u6d88\u4e0b\u8f7d\u64ad\u653e\u5668\u63d2\u4ef6");
                }
            });
        }
    }

    private void startPlayer() {
        // Stopping and releasing first keeps a repeated play from leaving an old player running.
        if (player != null) {
            player.stop();
            player.release();
        }
        player = new QHVCPlayer(ActivityTracker.getContext());
        // The prepared callback acts on the player it was registered on, not on whatever the field
        // holds when it fires.
        final IQHVCPlayerAdvanced preparedPlayer = player;
        playView.onPlay();// 必须加,切记
        playView.setPlayer(player);
        player.setDisplay(playView);
        // 设置音频PCM数据监听
        player.setOnAudioPCMListener(new IQHVCPlayerAdvanced.OnAudioPCMListener() {
            @Override
            public void onAudioPCM(int handle, int mediatype, ByteBuffer buf, long size, int streamtype, int sr, int bc) {
            }
        });

        // 设置url
        if (!TextUtils.isEmpty(sn)) {
            player.setDataSource(playType, sn, channelId, sign, null);
        } else {
            player.setDataSource(playType, url, channelId, null);
        }
        // 设置异步准备完成监听
        player.setOnPreparedListener(new IQHVCPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                preparedPlayer.start();
            }
        });
        // 设置视频宽高变化监听
        player.setOnVideoSizeChangedListener(new IQHVCPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int handle, int width, int height) {
            }
        });
        // 设置码流信息监听
        player.setOnPlayerNetStatsListener(new IQHVCPlayerAdvanced.OnPlayerNetStatsListener() {
            @Override
            public void onPlayerNetStats(int handle, long nFlowSize, long nNetSpeed, long nDecFrames, long nDecDelay, long nRenderFrames, long nRenderDelay, long nDropFrames, long nJitterBufMaxSize, long nJitterBufSize) {
            }
        });
        // 设置事件和信息监听
        player.setOnInfoListener(new IQHVCPlayer.OnInfoListener() {
            @Override
            public void onInfo(int handle, int what, int extra) {
                Logger.w("QHVCVideoPlayer", "onInfo handle: " + handle + " what: " + what + " extra: " + extra);
                // Each info code gets its own handling: 2001 is ignored, 2013 is logged only when
                // Logger.LOG_ENABLE is set, 2010 renders through the view while playing, and 2014
                // pauses the surface.
                if (what == 2001) {
                    // 不做处理
                } else if (what == 2013) {
                    if (Logger.LOG_ENABLE) {
                        Logger2.logVerboseWithTag("QHVCVideoPlayer", "dvrender err");
                    }
                } else if (what == 2010) {
                    // Rendering is skipped while the player is paused or either object is missing.
                    if (playView != null && player != null && !player.isPaused()) {
                        playView.render_proc(1L, 0L);
                    }
                } else if (what == 2014) {
                    if (playView != null) {
                        playView.pauseSurface();
                    }
                }
            }
        });
        player.setOnErrorListener(new IQHVCPlayer.OnErrorListener() {
            @Override
            public boolean onError(int handle, int what, int extra) {
                // Errors are only logged; the player is not stopped or restarted here.
                Logger.w("QHVCVideoPlayer", "onError handle: " + handle + " what: " + what + " extra: " + extra);
                return false;
            }
        });

        //获取音量
        player.setOnAudioVolumeListener(new IQHVCPlayerAdvanced.OnAudioVolumeListener() {
            @Override
            public void onAudioVolume(int handle, int volumeLevel) {
                Logger.d("QHVCVideoPlayer", "onAudioVolume handle = " + handle + ", volume = " + volumeLevel);
            }
        }, 500);

        // Playback does not begin here; onPrepared starts it. If preparing throws
        // IllegalStateException, the message is logged and the player stays created but
        // unprepared.
        try {
            // 异步准备就自动播放
            player.prepareAsync();
        } catch (IllegalStateException e1) {
            Logger2.logVerboseWithTag("QHVCVideoPlayer", e1.getMessage());
            return;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Removes this instance's registration from the shared event bus before normal
        // finalisation.
        QEventBus.getEventBus().unregister(this);
        super.finalize();
    }
}
