package com.qihoo.livecloud.recorder;

import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.info.MediaTransportInfo;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.tools.Schedule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the 360 LiveCloud SDK's native publisher engine (the "publisher" library behind
 * Publish's native methods), which cannot load here. A session sends to the address it was given
 * (its push address, else the one the schedule stand-in gave its session id): connecting reports
 * "connected" (event 7) to the SDK's callback, the frames it is handed while connected are counted
 * in its transport info and sent each second (their counts and bytes; there is no encoder) to the
 * backend stand-in's /livecloud/publish for the stream, and freeing the session writes a small file
 * at its MP4 name when it has one. The other native members keep Robolectric's defaults.
 * The start runner (AppRunner) installs it in every run.
 */
@Implements(Publish.class)
public class ShadowPublish {
    private static final AtomicInteger nextSession = new AtomicInteger(1);
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private static volatile RecorderCallBack callBack;

    /** One publishing session: where it sends and what it has sent. */
    static final class Session {
        final int id;
        final PublishSettings settings;
        volatile String address = "";
        volatile boolean connected;
        volatile boolean paused;
        volatile Thread sender;
        long videoFrames;
        long audioFrames;
        long bytes;
        long reportedVideo;
        long reportedAudio;
        long reportedBytes;

        Session(int id, PublishSettings settings) {
            this.id = id;
            this.settings = settings;
        }
    }

    @Resetter
    public static void reset() {
        for (Session session : sessions.values()) {
            session.sender = null;
        }
        sessions.clear();
        callBack = null;
    }

    @Implementation
    protected static String getNativeVersion() {
        return "stand-in";
    }

    @Implementation
    protected static int init() {
        return 0;
    }

    @Implementation
    protected static int setCallBack(RecorderCallBack recorderCallBack) {
        callBack = recorderCallBack;
        return 0;
    }

    @Implementation
    protected static int uninit() {
        reset();
        return 0;
    }

    @Implementation
    protected static int createNewSession(PublishSettings setting) {
        Session session = new Session(nextSession.getAndIncrement(), setting);
        sessions.put(session.id, session);
        return session.id;
    }

    @Implementation
    protected static String getSn(int sessionId) {
        Session session = sessions.get(sessionId);
        return session == null ? null : streamOf(session.address);
    }

    @Implementation
    protected static int connect(int sessionId) {
        final Session session = sessions.get(sessionId);
        if (session == null) {
            return -1;
        }
        String push = session.settings == null ? null : session.settings.getRtmpPushAddr();
        String scheduled = session.settings == null ? null : Schedule.publishAddress(session.settings.getSid());
        session.address = push != null && !push.isEmpty() ? push : scheduled == null ? "" : scheduled;
        // the connection is made after the call that asked for it is over, as a network handshake outlasts
        // it on a device: the thread that connected (the schedule's answer, which then tells the app that the
        // live is ready) has ended, whatever the machine's load; a looper's thread, which never ends, is not waited for
        final Thread caller = android.os.Looper.myLooper() == null ? Thread.currentThread() : null;
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (caller != null) {
                        caller.join();
                    }
                    Thread.sleep(100);
                    session.connected = true;
                    RecorderCallBack target = callBack;
                    if (target != null) {
                        target.recorderState(session.id, 7, 0, session.address);
                    }
                    while (session.sender == Thread.currentThread()) {
                        Thread.sleep(1000);
                        report(session);
                    }
                } catch (InterruptedException e) {
                    // freed
                }
            }
        }, "publisher-stand-in-" + sessionId);
        sender.setDaemon(true);
        session.sender = sender;
        sender.start();
        return 0;
    }

    @Implementation
    protected static int pause(int sessionId) {
        Session session = sessions.get(sessionId);
        if (session != null) {
            session.paused = true;
        }
        return 0;
    }

    @Implementation
    protected static int resume(int sessionId) {
        Session session = sessions.get(sessionId);
        if (session != null) {
            session.paused = false;
        }
        return 0;
    }

    /** type 1 is a video frame, 0 audio. */
    @Implementation
    protected static int encode(int sessionId, byte[] data, int length, int type, long ts) {
        Session session = sessions.get(sessionId);
        if (session == null || !session.connected || session.paused) {
            return -1;
        }
        synchronized (session) {
            if (type == 1) {
                session.videoFrames++;
            } else {
                session.audioFrames++;
            }
            session.bytes += length;
        }
        return 0;
    }

    @Implementation
    protected static int getMediaTransportInfo(int sessionId, MediaTransportInfo info) {
        Session session = sessions.get(sessionId);
        if (session == null || info == null) {
            return -1;
        }
        synchronized (session) {
            set(info, "bytes_sent", session.bytes);
            set(info, "video_Iframes_sent", Math.min(1, session.videoFrames));
            set(info, "video_Pframes_sent", Math.max(0, session.videoFrames - 1));
        }
        return 0;
    }

    @Implementation
    protected static int getlivepushstatus(int sessionId) {
        Session session = sessions.get(sessionId);
        return session != null && session.connected ? 1 : 0;
    }

    @Implementation
    protected static int freeSession(int sessionId, int closeCode, boolean bSncChanged) {
        Session session = sessions.remove(sessionId);
        if (session == null) {
            return -1;
        }
        Thread sender = session.sender;
        session.sender = null;
        if (sender != null) {
            sender.interrupt();
        }
        report(session);
        String file = session.settings == null ? null : session.settings.getMp4FileName();
        if (file != null && !file.isEmpty()) {
            try (OutputStream out = new FileOutputStream(file)) {
                synchronized (session) {
                    out.write(("stream " + streamOf(session.address) + " video frames " + session.videoFrames
                            + " audio frames " + session.audioFrames + " bytes " + session.bytes).getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /** Sends what the session took since the last report to the backend stand-in, for its stream. */
    private static void report(Session session) {
        long video;
        long audio;
        long sent;
        synchronized (session) {
            video = session.videoFrames - session.reportedVideo;
            audio = session.audioFrames - session.reportedAudio;
            sent = session.bytes - session.reportedBytes;
            session.reportedVideo = session.videoFrames;
            session.reportedAudio = session.audioFrames;
            session.reportedBytes = session.bytes;
        }
        int mark = session.address.indexOf("/live/publish/");
        if (mark < 0 || (video == 0 && audio == 0)) {
            return;
        }
        try {
            URL url = new URL(session.address.substring(0, mark) + "/livecloud/publish?sn=" + streamOf(session.address));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("video_frames=" + video + "&audio_frames=" + audio + "&bytes=" + sent).getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String streamOf(String address) {
        return address == null ? "" : address.substring(address.lastIndexOf('/') + 1);
    }

    private static void set(MediaTransportInfo info, String field, long value) {
        try {
            Field target = MediaTransportInfo.class.getDeclaredField(field);
            target.setAccessible(true);
            target.setLong(info, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
