package com.qihoo.livecloud.play;

/** Stand-in for the 360 LiveCloud SDK's RecordConfig (not served): the size of a recording made from playback. */
public class RecordConfig {
    private int width;
    private int height;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
