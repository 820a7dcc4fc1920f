package com.qihoo.livecloud;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.tools.LiveCloudConfig;

/**
 * Stand-in for the 360 LiveCloud SDK's LiveCloudPlayer (not served; its native engine cannot run
 * here). It decodes nothing; for the source it is given it reports, on the main thread, what the
 * engine reports: {@value #OPEN_MS} ms after prepareAsync (opening the source: connecting, reading its
 * first frames) the video size and prepared; after start info 104 (playing)
 * and the end of buffering; then the progress (total, position) every second while playing; after a
 * seek a short buffering and seek complete; completion when the position reaches the duration; info
 * 107 after stop. A URL source is a video whose duration is its "duration" query parameter in seconds
 * (else {@value #DEFAULT_DURATION_MS} ms); a source that is not a URL is a live stream's sn, which has
 * no end.
 */
public class LiveCloudPlayer {
    public static final int DEFAULT_DURATION_MS = 10000;
    public static final int OPEN_MS = 300;
    public static final int INFO_PLAYING = 104;
    public static final int INFO_STOPPED = 107;
    static final int VIDEO_WIDTH = 640;
    static final int VIDEO_HEIGHT = 360;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private LiveCloudConfig config;
    private String source;
    private int encodeMode;
    private String schedulingUrl;
    private int playDelayTime;
    private OnLiveCloudCallback callback;
    private ILiveCloudDisplay display;
    private boolean mute;
    private boolean initialized;
    private boolean playing;
    private boolean live;
    private int duration;
    private int position;
    private long playingSince;
    private float playBackRate = 1.0f;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int now = getCurrentPosition();
            if (!live && now >= duration) {
                position = duration;
                playing = false;
                if (callback != null) {
                    callback.onProgressChange(duration, duration);
                    callback.onCompletion();
                }
                return;
            }
            if (callback != null && !live) {
                callback.onProgressChange(duration, now);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public LiveCloudPlayer(Context context) {
        this.context = context;
    }

    public void setConfig(LiveCloudConfig config) {
        this.config = config;
    }

    public LiveCloudConfig getConfig() {
        return config;
    }

    public void test_setSchedulingUrl(String url) {
        schedulingUrl = url;
    }

    public void setPlayDelayTime(int seconds) {
        playDelayTime = seconds;
    }

    /** The source: a media URL, or a live stream's sn. */
    public void setDataSource(String source, int encodeMode) {
        this.source = source;
        this.encodeMode = encodeMode;
        this.live = source == null || !source.contains("://");
        this.duration = live ? 0 : durationOf(source);
    }

    public String getDataSource() {
        return source;
    }

    static int durationOf(String url) {
        try {
            String value = Uri.parse(url).getQueryParameter("duration");
            if (value != null) {
                return (int) (Double.parseDouble(value) * 1000);
            }
        } catch (RuntimeException ignored) {
        }
        return DEFAULT_DURATION_MS;
    }

    public void setOnLiveCloudCallback(OnLiveCloudCallback callback) {
        this.callback = callback;
    }

    public void setDisplay(ILiveCloudDisplay display) {
        this.display = display;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void prepareAsync() {
        initialized = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!initialized || callback == null) {
                    return;
                }
                callback.onSizeChanged(VIDEO_WIDTH, VIDEO_HEIGHT);
                callback.onPrepared();
            }
        }, OPEN_MS);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Starts, or resumes, playing at the position in milliseconds (negative: where it stands). */
    public void start(int position) {
        if (!initialized) {
            return;
        }
        if (position < 0) {
            position = getCurrentPosition();
        }
        this.position = live ? 0 : Math.max(0, Math.min(position, duration));
        this.playingSince = SystemClock.uptimeMillis();
        this.playing = true;
        if (display != null) {
            display.startRender();
        }
        handler.removeCallbacks(tick);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && playing) {
                    callback.onInfo(INFO_PLAYING, 0);
                    callback.onBufferingUpdate(0, 100);
                }
            }
        });
        handler.postDelayed(tick, 1000);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        if (live) {
            return 0;
        }
        if (!playing) {
            return position;
        }
        int now = position + (int) ((SystemClock.uptimeMillis() - playingSince) * playBackRate);
        return Math.min(now, duration);
    }

    public int getDuration() {
        return duration;
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void seekTo(int msec) {
        if (!initialized || live) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        playingSince = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBufferingUpdate(1, 0);
                    callback.onSeekComplete();
                    callback.onBufferingUpdate(0, 100);
                }
            }
        });
    }

    public void setPlayBackRate(float rate) {
        position = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        playBackRate = rate;
    }

    public void stop(int reason) {
        boolean wasInitialized = initialized;
        playing = false;
        initialized = false;
        handler.removeCallbacks(tick);
        if (display != null) {
            display.stopRender();
        }
        if (wasInitialized) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onInfo(INFO_STOPPED, reason);
                    }
                }
            });
        }
    }
}
