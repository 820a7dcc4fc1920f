package com.qihoo.livecloud.recorder.setting;

/** Stand-in for the 360 LiveCloud SDK's PublishSettings (not served): where and how a session publishes. */
public class PublishSettings implements BaseSettings {
    private int max_retry;
    private int retry_maxTime;
    private String sid;
    private int mp4Optimize;
    private int onlyToFile;
    private String rtmpPushAddr;
    private String mp4FileName;

    public int getMax_retry() { return max_retry; }
    public void setMax_retry(int value) { max_retry = value; }
    public int getRetry_maxTime() { return retry_maxTime; }
    public void setRetry_maxTime(int value) { retry_maxTime = value; }
    public String getSid() { return sid; }
    public void setSid(String value) { sid = value; }
    public int getMp4Optimize() { return mp4Optimize; }
    public void setMp4Optimize(int value) { mp4Optimize = value; }
    public int getOnlyToFile() { return onlyToFile; }
    public void setOnlyToFile(int value) { onlyToFile = value; }
    public String getRtmpPushAddr() { return rtmpPushAddr; }
    public void setRtmpPushAddr(String value) { rtmpPushAddr = value; }
    public String getMp4FileName() { return mp4FileName; }
    public void setMp4FileName(String value) { mp4FileName = value; }
}
