package com.qihoo.livecloud.recorder.info;

/** Stand-in for the 360 LiveCloud SDK's MediaTransportInfo (not served): what the publisher has sent. */
public class MediaTransportInfo {
    long bytes_sent;
    long video_Iframes_sent;
    long video_Bframes_sent;
    long video_Pframes_sent;
    long video_Iframes_dropped;
    long video_Bframes_dropped;
    long video_Pframes_dropped;
    long queue_length;

    public long getBytes_sent() { return bytes_sent; }
    public long getVideo_Iframes_sent() { return video_Iframes_sent; }
    public long getVideo_Bframes_sent() { return video_Bframes_sent; }
    public long getVideo_Pframes_sent() { return video_Pframes_sent; }
    public long getVideo_Iframes_dropped() { return video_Iframes_dropped; }
    public long getVideo_Bframes_dropped() { return video_Bframes_dropped; }
    public long getVideo_Pframes_dropped() { return video_Pframes_dropped; }
    public long getQueue_length() { return queue_length; }
}
