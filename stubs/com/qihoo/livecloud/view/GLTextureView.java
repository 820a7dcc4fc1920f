package com.qihoo.livecloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;

/** Stand-in for the 360 LiveCloud SDK's GLTextureView (not served): the view a LiveCloudPlayer draws into. */
public class GLTextureView extends TextureView implements ILiveCloudDisplay {
    private long handle;
    private int renderMode;
    private boolean paused;
    private boolean rendering;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setHandle(long handle) {
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    @Override
    public void startRender() {
        rendering = true;
    }

    @Override
    public void stopRender() {
        rendering = false;
    }

    public boolean isRendering() {
        return rendering && !paused;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
