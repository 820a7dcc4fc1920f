package com.qihoo.livecloud.play;

/** Stand-in for the 360 LiveCloud SDK's VideoRecordConfig (not served): a video recording's encoder settings. */
public class VideoRecordConfig extends RecordConfig {
    private int videoBitrate;
    private int iFrameInterval;
    private int orientation;

    public int getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
    public int getiFrameInterval() { return iFrameInterval; }
    public void setiFrameInterval(int iFrameInterval) { this.iFrameInterval = iFrameInterval; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
}
