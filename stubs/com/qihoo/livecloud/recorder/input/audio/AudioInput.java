package com.qihoo.livecloud.recorder.input.audio;

import android.content.Context;

import com.qihoo.livecloud.recorder.input.InputCallBack;
import com.qihoo.livecloud.recorder.setting.MediaSettings;

/**
 * Stand-in for the 360 LiveCloud SDK's AudioInput (not served), the microphone capture. There is no
 * microphone here: while started it hands its callback 20 ms of silent 16-bit PCM every 20 ms.
 */
public class AudioInput {
    public static final int ERROR_AUDIO_BLUETOOTH_HEADSET_RECONNECTED = 3;
    private InputCallBack callBack;
    private int sampleRate = 44100;
    private int channels = 1;
    private volatile boolean mute;
    private volatile Thread worker;

    public int init(Context context, MediaSettings settings) {
        if (settings != null && settings.getSampleRate() > 0) {
            sampleRate = settings.getSampleRate();
        }
        if (settings != null && settings.getChannelConfig() > 0) {
            channels = settings.getChannelConfig();
        }
        return 0;
    }

    public void setInputCallBack(InputCallBack callBack) {
        this.callBack = callBack;
    }

    public synchronized int start() {
        if (worker != null) {
            return 0;
        }
        final int length = sampleRate / 50 * channels * 2;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] silence = new byte[length];
                while (worker == Thread.currentThread()) {
                    InputCallBack target = callBack;
                    if (target != null) {
                        target.onInput(silence, length, 0);
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "audio-input-stand-in");
        worker.setDaemon(true);
        worker.start();
        return 0;
    }

    public synchronized int stop() {
        Thread old = worker;
        worker = null;
        if (old != null) {
            old.interrupt();
        }
        return 0;
    }

    public void unInit() {
        stop();
        callBack = null;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
