package com.qihoo.videocloud.model;

/** Stand-in for the 360 VideoCloud SDK's MediaInformation (not served): what the engine knows of the open media. */
public class MediaInformation {
    int videoWidth;
    int videoHeight;
    int videoFps;
    String videoDecodeName = "";
    String videoDecodePixFmt = "";
    String audioDecodeName = "";
    int audioChannel;
    int audioSampleRate;
    long bitrate;
    long audioBitrate;

    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public int getVideoFps() { return videoFps; }
    public String getVideoDecodeName() { return videoDecodeName; }
    public String getVideoDecodePixFmt() { return videoDecodePixFmt; }
    public String getAudioDecodeName() { return audioDecodeName; }
    public int getAudioChannel() { return audioChannel; }
    public int getAudioSampleRate() { return audioSampleRate; }
    public long getBitrate() { return bitrate; }
    public long getAudioBitrate() { return audioBitrate; }

    public void set(int width, int height, int fps, String videoFormat, String audioFormat, int channels, int sampleRate) {
        videoWidth = width;
        videoHeight = height;
        videoFps = fps;
        videoDecodeName = videoFormat;
        videoDecodePixFmt = "yuv420p";
        audioDecodeName = audioFormat;
        audioChannel = channels;
        audioSampleRate = sampleRate;
    }
}
