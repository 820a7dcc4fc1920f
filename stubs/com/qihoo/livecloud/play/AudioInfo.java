package com.qihoo.livecloud.play;

/** Stand-in for the 360 LiveCloud SDK's AudioInfo (not served): the audio format the engine decodes to. */
public class AudioInfo {
    private int channel = 2;
    private int bitsPerSample = 16;
    private int sampleRate = 44100;

    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public int getBitsPerSample() { return bitsPerSample; }
    public void setBitsPerSample(int bitsPerSample) { this.bitsPerSample = bitsPerSample; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
}
