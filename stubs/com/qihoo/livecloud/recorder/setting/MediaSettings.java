package com.qihoo.livecloud.recorder.setting;

import android.hardware.Camera;

/** Stand-in for the 360 LiveCloud SDK's recorder MediaSettings (not served): the encoder's input and output. */
public class MediaSettings implements BaseSettings {
    private Camera camera;
    private int inputVideoFormat;
    private int outputVideoFormat;
    private int rotate;
    private int sourceWidth;
    private int sourceHeight;
    private int codecWidth;
    private int codecHeight;
    private int cropMode;
    private int avgBitrate;
    private int fps;
    private int inputAudioFormat;
    private int outputAudioFormat;
    private int sampleRate;
    private int targetBitrate;
    private int channelConfig;
    private int idrInterval;
    private int annexB;
    private int peekBitrate;
    private int sampleDepth;

    public Camera getCamera() { return camera; }
    public void setCamera(Camera value) { camera = value; }
    public int getInputVideoFormat() { return inputVideoFormat; }
    public void setInputVideoFormat(int value) { inputVideoFormat = value; }
    public int getOutputVideoFormat() { return outputVideoFormat; }
    public void setOutputVideoFormat(int value) { outputVideoFormat = value; }
    public int getRotate() { return rotate; }
    public void setRotate(int value) { rotate = value; }
    public int getSourceWidth() { return sourceWidth; }
    public void setSourceWidth(int value) { sourceWidth = value; }
    public int getSourceHeight() { return sourceHeight; }
    public void setSourceHeight(int value) { sourceHeight = value; }
    public int getCodecWidth() { return codecWidth; }
    public void setCodecWidth(int value) { codecWidth = value; }
    public int getCodecHeight() { return codecHeight; }
    public void setCodecHeight(int value) { codecHeight = value; }
    public int getCropMode() { return cropMode; }
    public void setCropMode(int value) { cropMode = value; }
    public int getAvgBitrate() { return avgBitrate; }
    public void setAvgBitrate(int value) { avgBitrate = value; }
    public int getFps() { return fps; }
    public void setFps(int value) { fps = value; }
    public int getInputAudioFormat() { return inputAudioFormat; }
    public void setInputAudioFormat(int value) { inputAudioFormat = value; }
    public int getOutputAudioFormat() { return outputAudioFormat; }
    public void setOutputAudioFormat(int value) { outputAudioFormat = value; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int value) { sampleRate = value; }
    public int getTargetBitrate() { return targetBitrate; }
    public void setTargetBitrate(int value) { targetBitrate = value; }
    public int getChannelConfig() { return channelConfig; }
    public void setChannelConfig(int value) { channelConfig = value; }
    public int getIDRInterval() { return idrInterval; }
    public void setIDRInterval(int value) { idrInterval = value; }
    public int getAnnexB() { return annexB; }
    public void setAnnexB(int value) { annexB = value; }
    public int getPeekBitrate() { return peekBitrate; }
    public void setPeekBitrate(int value) { peekBitrate = value; }
    public int getSampleDepth() { return sampleDepth; }
    public void setSampleDepth(int value) { sampleDepth = value; }
}
