package com.qihoo.livecloud.recorder.hc;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.qihoo.livecloud.play.VideoRecordConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the 360 LiveCloud SDK's QHVCRecorderSDK (not served), the hardware recorder that
 * encodes frames drawn on its texture into an MP4. There is no encoder here: it hands its listener
 * a texture, counts the audio it is given, and on stop writes a small file at the asked path and
 * reports success.
 */
public class QHVCRecorderSDK {
    private static final QHVCRecorderSDK instance = new QHVCRecorderSDK();

    public interface SurfaceTextureListener {
        void onSurfaceTextureCreated(SurfaceTexture surfaceTexture);

        void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

        void onFrameAvailable();
    }

    public interface RecordResultCallBack {
        void onRecordSuccess();

        void onRecordFailed(int errCode);
    }

    private SurfaceTextureListener surfaceTextureListener;
    private RecordResultCallBack recordResultCallBack;
    private SurfaceTexture texture;
    private File file;
    private VideoRecordConfig config;
    private boolean recording;
    private boolean paused;
    private long audioBytes;

    public static QHVCRecorderSDK getInstance() {
        return instance;
    }

    public synchronized void setSurfaceTextureListener(SurfaceTextureListener listener) {
        surfaceTextureListener = listener;
    }

    public synchronized void setRecordResultCallback(RecordResultCallBack callBack) {
        recordResultCallBack = callBack;
    }

    public int startRecord(Context context, String dir, String name, VideoRecordConfig config) {
        SurfaceTextureListener listener;
        synchronized (this) {
            file = new File(dir, name);
            this.config = config;
            recording = true;
            paused = false;
            audioBytes = 0;
            texture = new SurfaceTexture(0);
            listener = surfaceTextureListener;
        }
        if (listener != null) {
            listener.onSurfaceTextureCreated(texture);
        }
        return 0;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized void pauseRecording() {
        paused = true;
    }

    public synchronized void resumeRecording() {
        paused = false;
    }

    public synchronized void writeAudioData(ByteBuffer buffer, int size, long time, int channel, int bitsPerSample, int sampleRate) {
        if (recording && !paused) {
            audioBytes += size;
        }
    }

    public void stopRecording() {
        SurfaceTextureListener listener;
        RecordResultCallBack callBack;
        File target;
        String text;
        SurfaceTexture old;
        synchronized (this) {
            if (!recording) {
                return;
            }
            recording = false;
            listener = surfaceTextureListener;
            callBack = recordResultCallBack;
            target = file;
            old = texture;
            texture = null;
            text = "recording " + (config == null ? 0 : config.getWidth()) + "x" + (config == null ? 0 : config.getHeight())
                    + " audio bytes " + audioBytes;
        }
        if (listener != null) {
            listener.onSurfaceTextureDestroyed(old);
        }
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (callBack != null) {
                callBack.onRecordSuccess();
            }
        } catch (IOException e) {
            if (callBack != null) {
                callBack.onRecordFailed(-1);
            }
        }
    }
}
