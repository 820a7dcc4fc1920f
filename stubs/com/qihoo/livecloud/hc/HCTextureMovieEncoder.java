package com.qihoo.livecloud.hc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.qihoo.livecloud.LiveCloudRecorder;
import com.qihoo.livecloud.faceu.QHVCDrawEff2;

import java.io.File;

/**
 * Stand-in for the 360 LiveCloud SDK's HCTextureMovieEncoder (not served), the hardware encoder fed
 * from the camera texture. There is no codec here: it keeps its state and counts the frames it is
 * given while recording and not paused.
 */
public class HCTextureMovieEncoder {
    public final Object paint_lock = new Object();
    public int mEncodeType;
    private final boolean usePublish;
    private LiveCloudRecorder publish;
    private QHVCDrawEff2 drawEff;
    private EncoderConfig config;
    private volatile boolean recording;
    private volatile boolean paused;
    private boolean needMirro;
    private int textureId;
    private long frames;
    private float meiyanIndex;
    private float whiteIndex;
    private float sharpFaceIndex;
    private float bigEyeIndex;

    public static class EncoderConfig {
        final File outputFile;
        final int width;
        final int height;
        final int bitRate;
        final int fps;
        final int iFrameInterval;
        final EGLContext eglContext;
        final int incomingWidth;
        final int incomingHeight;
        final int scale;
        final boolean useFace;

        public EncoderConfig(File outputFile, int width, int height, int bitRate, int fps, int iFrameInterval,
                EGLContext eglContext, int incomingWidth, int incomingHeight, int scale, boolean useFace) {
            this.outputFile = outputFile;
            this.width = width;
            this.height = height;
            this.bitRate = bitRate;
            this.fps = fps;
            this.iFrameInterval = iFrameInterval;
            this.eglContext = eglContext;
            this.incomingWidth = incomingWidth;
            this.incomingHeight = incomingHeight;
            this.scale = scale;
            this.useFace = useFace;
        }
    }

    public HCTextureMovieEncoder(Context context, int encodeType, boolean usePublish) {
        this.mEncodeType = encodeType;
        this.usePublish = usePublish;
    }

    public void setPublish(LiveCloudRecorder publish) {
        this.publish = publish;
    }

    public LiveCloudRecorder getPublish() {
        return publish;
    }

    public void setDraEff(QHVCDrawEff2 drawEff) {
        this.drawEff = drawEff;
    }

    public void startRecording(EncoderConfig config, int recordingMode) {
        this.config = config;
        recording = true;
        paused = false;
    }

    public void stopRecording() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void pauseEncoder() {
        paused = true;
    }

    public void resumeEncoder() {
        paused = false;
    }

    public void frameAvailable(SurfaceTexture texture) {
        if (recording && !paused) {
            frames++;
        }
    }

    public long getFrameCount() {
        return frames;
    }

    public void SetIsNeedMirro(boolean needMirro) { this.needMirro = needMirro; }
    public void setTextureId(int textureId) { this.textureId = textureId; }
    public void setH265SurfaceTexture(int textureId, SurfaceTexture texture) { }
    public void updateSharedContext(EGLContext context) { }
    public void updateResolution(int width, int height) { }
    public void setHasUpdateResolution(boolean updated) { }
    public void setMeiyanIndex(float index) { meiyanIndex = index; }
    public void setWhiteIndex(float index) { whiteIndex = index; }
    public void setSharpFaceIndex(float index) { sharpFaceIndex = index; }
    public void setBigEyeIndex(float index) { bigEyeIndex = index; }
    public void addWaterMark(Bitmap bitmap, int x, int y) { }
    public void upFaceUByPath(String path) { }

    public void clear() {
        recording = false;
        frames = 0;
    }
}
