package com.qihoo.livecloud.livekit.api;

/** Stand-in for the 360 LiveCloud SDK's QHVCMediaSettings (not served): a broadcast's audio and video encoding. */
public class QHVCMediaSettings {
    private int inputVideoFormat;
    private int outputVideoFormat;
    private int codecWidth;
    private int codecHeight;
    private int cropMode;
    private int fps;
    private int inputAudioFormat;
    private int outputAudioFormat;
    private int sampleRate;
    private int targetBitrate;
    private int channelConfig;
    private int iFrameInterval;

    public int getInputVideoFormat() { return inputVideoFormat; }
    public int getOutputVideoFormat() { return outputVideoFormat; }
    public int getCodecWidth() { return codecWidth; }
    public int getCodecHeight() { return codecHeight; }
    public int getCropMode() { return cropMode; }
    public int getFps() { return fps; }
    public int getInputAudioFormat() { return inputAudioFormat; }
    public int getOutputAudioFormat() { return outputAudioFormat; }
    public int getSampleRate() { return sampleRate; }
    public int getTargetBitrate() { return targetBitrate; }
    public int getChannelConfig() { return channelConfig; }
    public int getIFrameInterval() { return iFrameInterval; }

    public static class Builder {
        private int inputVideoFormat = 4096;
        private int outputVideoFormat = 0;
        private int codecWidth = 360;
        private int codecHeight = 640;
        private int cropMode = 0;
        private int fps = 15;
        private int inputAudioFormat = 4096;
        private int outputAudioFormat = 0;
        private int sampleRate = 44100;
        private int targetBitrate = 32000;
        private int channelConfig = 1;
        private int iFrameInterval = 30;

        public Builder setInputVideoFormat(int value) { inputVideoFormat = value; return this; }
        public Builder setOutputVideoFormat(int value) { outputVideoFormat = value; return this; }
        public Builder setCodecWidth(int value) { codecWidth = value; return this; }
        public Builder setCodecHeight(int value) { codecHeight = value; return this; }
        public Builder setCropMode(int value) { cropMode = value; return this; }
        public Builder setFps(int value) { fps = value; return this; }
        public Builder setInputAudioFormat(int value) { inputAudioFormat = value; return this; }
        public Builder setOutputAudioFormat(int value) { outputAudioFormat = value; return this; }
        public Builder setSampleRate(int value) { sampleRate = value; return this; }
        public Builder setTargetBitrate(int value) { targetBitrate = value; return this; }
        public Builder setChannelConfig(int value) { channelConfig = value; return this; }
        public Builder setIFrameInterval(int value) { iFrameInterval = value; return this; }

        public QHVCMediaSettings build() {
            QHVCMediaSettings s = new QHVCMediaSettings();
            s.inputVideoFormat = inputVideoFormat;
            s.outputVideoFormat = outputVideoFormat;
            s.codecWidth = codecWidth;
            s.codecHeight = codecHeight;
            s.cropMode = cropMode;
            s.fps = fps;
            s.inputAudioFormat = inputAudioFormat;
            s.outputAudioFormat = outputAudioFormat;
            s.sampleRate = sampleRate;
            s.targetBitrate = targetBitrate;
            s.channelConfig = channelConfig;
            s.iFrameInterval = iFrameInterval;
            return s;
        }
    }
}
