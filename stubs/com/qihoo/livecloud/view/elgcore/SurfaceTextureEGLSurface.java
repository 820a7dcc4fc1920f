package com.qihoo.livecloud.view.elgcore;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

/**
 * Stand-in for the 360 LiveCloud SDK's SurfaceTextureEGLSurface (not served), the GL renderer that
 * copies decoded frames onto a view's texture. There is no GL here: the view's texture is handed to
 * the decoder side directly, and a snapshot is a blank frame of the viewport's size.
 */
public class SurfaceTextureEGLSurface {
    public interface SurfaceTextureListener {
        void onSurfaceTextureCreated(SurfaceTexture st);

        void onSurfaceTextureDestroyed(SurfaceTexture st);

        void onFirstFrameAvailable();
    }

    public interface SurfaceTextureRenderListener {
    }

    public interface SurfaceTextureSnapshotListener {
        void onSuccess(Bitmap bitmap);

        void onError(int errCode, String errMsg);
    }

    private final Object glThreadManager = new Object();
    private SurfaceTextureListener listener;
    private SurfaceTexture surface;
    private SurfaceTexture recordSurface;
    private boolean firstFrameAvailable;
    private int width = 640;
    private int height = 360;

    public void init(SurfaceTextureListener listener, SurfaceTextureRenderListener renderListener) {
        this.listener = listener;
    }

    public void init(SurfaceTextureListener listener) {
        this.listener = listener;
    }

    public void setSurface(SurfaceTexture st) {
        SurfaceTexture old = surface;
        surface = st;
        if (listener == null) {
            return;
        }
        if (old != null && old != st) {
            listener.onSurfaceTextureDestroyed(old);
        }
        if (st != null && st != old) {
            listener.onSurfaceTextureCreated(st);
        }
    }

    public void setRecordSurface(SurfaceTexture st) {
        recordSurface = st;
    }

    public void setSurfaceViewport(int x, int y, int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    public void setFilterValues(float brightness, float contrast, float saturation) {
    }

    public void onFrameAvailable(SurfaceTexture st) {
        if (!firstFrameAvailable) {
            firstFrameAvailable = true;
            if (listener != null) {
                listener.onFirstFrameAvailable();
            }
        }
    }

    public boolean isFirstFrameAvailable() {
        return firstFrameAvailable;
    }

    public Object getGLThreadManager() {
        return glThreadManager;
    }

    public void notifyMediaCodecFlush() {
    }

    public void snapshot(SurfaceTextureSnapshotListener snapshotListener) {
        snapshotListener.onSuccess(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public void release() {
        setSurface(null);
        listener = null;
    }
}
