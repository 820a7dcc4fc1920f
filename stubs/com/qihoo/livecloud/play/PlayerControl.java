package com.qihoo.livecloud.play;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.videocloud.model.MediaInformation;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the 360 LiveCloud SDK's PlayerControl, the Java face of its native player engine (not
 * served; the engine cannot run here). It decodes nothing: for the URL or stream it is given it
 * reports what the engine reports, through the same messages: the video size, audio and video ready,
 * buffering start, progress and end, the position as time passes while playing, and completion when
 * the position reaches the duration. A VOD URL's duration is its "duration" query parameter in
 * seconds, or {@value #DEFAULT_DURATION_MS} ms; a live stream has no end.
 */
public class PlayerControl {
    public static final int DEFAULT_DURATION_MS = 10000;
    static final int MSG_VIDEO_SIZE_CHANGE = -995;
    static final int MSG_AUDIO_IS_READY = -992;
    static final int MSG_VIDEO_IS_READY = -999;
    static final int MSG_STATUS_UPDATE = -996;
    static final int MSG_CONNECT_COMPLETE = -974;
    static final int VIDEO_WIDTH = 640;
    static final int VIDEO_HEIGHT = 360;

    private static final AtomicLong nextId = new AtomicLong(1);
    private static final ScheduledExecutorService engine = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "player-engine-stand-in");
            t.setDaemon(true);
            return t;
        }
    });
    private static Context appContext;

    private volatile PlayerCallback callback;
    private long playerId;
    private String url;
    private String sn;
    private String cid;
    private String sid;
    private boolean live;
    private int durationMs;
    private long positionMs;
    private long playingSince = -1;
    private boolean paused;
    private boolean completed;
    private boolean closed;
    private boolean mute;
    private float volume = 1.0f;
    private float playBackRate = 1.0f;
    private String recordPath;

    public static String getNativeVersion() {
        return "2.3.1-stand-in";
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    /** The URL of the media this engine opened (for a live stream, its sn). */
    public synchronized String getUrl() {
        return url;
    }

    public synchronized long openVideoUrl(String url) {
        return open(url, false, 0);
    }

    public synchronized long openHls(String url, int type, int seekTo, boolean autoPlay, int accurate) {
        return open(url, false, seekTo);
    }

    public synchronized long openLivePlayer(int type, int proto, int isHevc, Map<String, Object> params) {
        return open(sn, true, 0);
    }

    private long open(String url, boolean live, int seekTo) {
        this.url = url;
        this.live = live;
        this.positionMs = Math.max(0, seekTo);
        this.durationMs = live ? 0 : durationOf(url);
        this.playerId = nextId.getAndIncrement();
        this.closed = false;
        this.completed = false;
        return playerId;
    }

    static int durationOf(String url) {
        try {
            String value = url == null ? null : Uri.parse(url).getQueryParameter("duration");
            if (value != null) {
                return (int) (Double.parseDouble(value) * 1000);
            }
        } catch (RuntimeException ignored) {
        }
        return DEFAULT_DURATION_MS;
    }

    /** Starts decoding: the size, readiness and first buffering are reported, then the clock runs. */
    public void startLive(Map<String, Object> params) {
        final long id;
        synchronized (this) {
            id = playerId;
            playingSince = System.currentTimeMillis();
            paused = false;
        }
        post(id, MSG_VIDEO_SIZE_CHANGE, VIDEO_WIDTH, VIDEO_HEIGHT, 0, 0);
        post(id, MSG_AUDIO_IS_READY, 1, 0, 0, 0);
        post(id, MSG_VIDEO_IS_READY, 1, 0, 0, 0);
        reportBuffering(id, 20);
        scheduleCompletion();
    }

    private void reportBuffering(long id, long delayMs) {
        post(id, MSG_STATUS_UPDATE, 0, 0, 1, delayMs);
        post(id, MSG_STATUS_UPDATE, 50, 100, 1, delayMs + 20);
        post(id, MSG_STATUS_UPDATE, 100, 100, 0, delayMs + 40);
    }

    private void post(final long id, final int command, final long para1, final long para2, final int user, long delayMs) {
        engine.schedule(new Runnable() {
            @Override
            public void run() {
                PlayerCallback target = callback;
                synchronized (PlayerControl.this) {
                    if (closed || id != playerId) {
                        return;
                    }
                }
                if (target != null) {
                    target.onPlayerMsg(id, command, para1, para2, user);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private synchronized long currentPositionMs() {
        long position = positionMs;
        if (playingSince >= 0 && !paused) {
            position += (long) ((System.currentTimeMillis() - playingSince) * playBackRate);
        }
        if (!live && position > durationMs) {
            position = durationMs;
        }
        return position;
    }

    private void scheduleCompletion() {
        final long id;
        final long remaining;
        synchronized (this) {
            if (live || paused || completed || closed) {
                return;
            }
            id = playerId;
            remaining = (long) ((durationMs - currentPositionMs()) / playBackRate);
        }
        engine.schedule(new Runnable() {
            @Override
            public void run() {
                PlayerCallback target;
                synchronized (PlayerControl.this) {
                    if (closed || paused || completed || id != playerId || currentPositionMs() < durationMs) {
                        return;
                    }
                    completed = true;
                    positionMs = durationMs;
                    playingSince = -1;
                    target = callback;
                }
                if (target != null) {
                    target.onPlayerMsg(id, MSG_CONNECT_COMPLETE, 0, 0, 0);
                }
            }
        }, Math.max(0, remaining), TimeUnit.MILLISECONDS);
    }

    /** -1 pauses, 0 resumes. */
    public void pause(int flag) {
        synchronized (this) {
            if (flag != 0) {
                positionMs = currentPositionMs();
                paused = true;
            } else {
                paused = false;
                playingSince = System.currentTimeMillis();
            }
        }
        if (flag == 0) {
            scheduleCompletion();
        }
    }

    public int seekTo(int msec, boolean accurate) {
        final long id;
        synchronized (this) {
            positionMs = live ? 0 : Math.max(0, Math.min(msec, durationMs));
            playingSince = System.currentTimeMillis();
            completed = false;
            id = playerId;
        }
        reportBuffering(id, 10);
        scheduleCompletion();
        return 0;
    }

    /** Progress in the high 32 bits, duration in the low 32 bits; 0 for a live stream. */
    public long getPosition() {
        synchronized (this) {
            if (live || closed) {
                return 0;
            }
            return (currentPositionMs() << 32) | (durationMs & 0xffffffffL);
        }
    }

    public synchronized long getCacheDuration() {
        return live ? 0 : Math.max(0, durationMs - currentPositionMs());
    }

    public synchronized long getcurrentstreamtime() {
        return currentPositionMs();
    }

    public void close(int exitType) {
        synchronized (this) {
            closed = true;
            playingSince = -1;
        }
    }

    public void setPlayBackRate(float rate) {
        synchronized (this) {
            positionMs = currentPositionMs();
            if (playingSince >= 0) {
                playingSince = System.currentTimeMillis();
            }
            playBackRate = rate;
        }
        scheduleCompletion();
    }

    public synchronized void setMute(boolean mute) {
        this.mute = mute;
    }

    public synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public synchronized float getVolume() {
        return mute ? 0f : volume;
    }

    public int getAudioVolumeHeight() {
        return mute ? 0 : 50;
    }

    public int getAVSync(long playerId) {
        return 0;
    }

    public int getAudioInfo(long playerId, AudioInfo info) {
        return 0;
    }

    public synchronized int getMediaInformation(long playerId, MediaInformation info) {
        info.set(VIDEO_WIDTH, VIDEO_HEIGHT, 25, "h264", "aac", 2, 44100);
        return 0;
    }

    public void setSN(String sn) {
        this.sn = sn;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
    }

    public void setSurface(String from, long playerId, Surface surface) {
    }

    public void playSound() {
    }

    public void playerSetting(PlayerSettings settings) {
    }

    public void setPlayMode(int mode) {
    }

    public void setInBackground(boolean inBackground) {
    }

    public void setStreamType(int type) {
    }

    public void setTransport(int protocol) {
    }

    public void setReferer(long playerId, String referer) {
    }

    public void setDecryptKey(long playerId, String key, int type) {
    }

    public void setPreviewDuration(long playerId, int millis) {
    }

    public void enableAnalyzeSei(long playerId, int enable) {
    }

    public void enableBufferingLogic(long playerId, int enable) {
    }

    public void addToGroup(int groupId) {
    }

    public int getUseHwDecoder() {
        return 0;
    }

    public void setUseHwDecoderPriority(int flags, int type, String packageName) {
    }

    public String getHwDecoderName() {
        return "";
    }

    public void setUseQy265dec(long playerId, int flags) {
    }

    public int getUseQy265dec(long playerId) {
        return 0;
    }

    public void setUseLent265SoPath(long playerId, String path) {
    }

    public void setUseLent265dec(long playerId, int flags) {
    }

    public int getUseLent265dec(long playerId) {
        return 0;
    }

    public int stopCache(long[] timestamp, int mode) {
        return 0;
    }

    public int resumeCache() {
        return 0;
    }

    public void startRecordAAC(ByteBuffer buffer, int size, long time) {
    }

    public void stopRecordAAC() {
    }

    public int writeStream(long playerId, int type, long data, int size, long pts, long dts, int isKey, long codecContext) {
        return 0;
    }

    /** Recording from playback writes the played media's URL into the file, which stands in for the recording. */
    public synchronized int initRecorder(String path, String format, RecordConfig config) {
        recordPath = path;
        return 0;
    }

    public synchronized int startRecorder() {
        return recordPath == null ? -1 : 0;
    }

    public int stopRecorder() {
        final String path;
        final long id;
        final String media;
        synchronized (this) {
            path = recordPath;
            id = playerId;
            media = url;
            recordPath = null;
        }
        if (path == null) {
            return -1;
        }
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(path);
            try {
                out.write(("recorded from " + media).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (java.io.IOException e) {
            return -1;
        }
        post(id, -500, 0, 0, 0, 0);
        return 0;
    }
}
