package com.qihoo.videocloud.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.videocloud.IQHVCPlayer;

/**
 * Stand-in for the 360 VideoCloud SDK's QHVCTextureView (not served): the view a QHVCPlayer draws
 * into. It hands the player a texture to draw on as soon as it is given the player (without GPU
 * composition here the view's own texture never becomes available, so it makes one).
 */
public class QHVCTextureView extends TextureView implements ILiveCloudDisplay {
    private IQHVCPlayer player;
    private SurfaceTexture texture;
    private long handle;
    private boolean rendering;
    private boolean paused;
    private float videoRatio;

    public QHVCTextureView(Context context) {
        super(context);
    }

    public QHVCTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called before a new playback starts. */
    public void onPlay() {
        paused = false;
        rendering = false;
    }

    public void setPlayer(IQHVCPlayer player) {
        this.player = player;
        if (player != null) {
            player.setSurface("QHVCTextureView", texture());
        }
    }

    /** The player shown in this view (null before setPlayer). */
    public IQHVCPlayer getPlayer() {
        return player;
    }

    private SurfaceTexture texture() {
        SurfaceTexture own = getSurfaceTexture();
        if (own != null) {
            return own;
        }
        if (texture == null) {
            texture = new SurfaceTexture(0);
        }
        return texture;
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
        return rendering;
    }

    /** Renders the latest frame; the stand-in has no frames to draw. */
    public void render_proc(long what, long extra) {
        if (what == 1L && player != null && !paused) {
            player.setSurface("render_proc", texture());
        }
    }

    public void pauseSurface() {
        paused = true;
    }

    public void resumeSurface() {
        paused = false;
    }

    public void setVideoRatio(float ratio) {
        this.videoRatio = ratio;
        requestLayout();
    }

    public float getVideoRatio() {
        return videoRatio;
    }
}
