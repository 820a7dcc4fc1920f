package com.qihoo.livecloud.recorder.input.camera;

import android.content.Context;

import com.qihoo.livecloud.recorder.input.InputCallBack;
import com.qihoo.livecloud.recorder.setting.MediaSettings;

/**
 * Stand-in for the 360 LiveCloud SDK's CameraInput (not served), which reads the camera's preview
 * frames. There is no camera image here: while started it hands its callback a grey NV21 frame of the
 * source size at the settings' frame rate, until the transport is paused or it is stopped.
 */
public class CameraInput {
    private InputCallBack callBack;
    private int width = 640;
    private int height = 360;
    private int fps = 15;
    private volatile boolean paused;
    private volatile Thread worker;

    public int init(Context context, MediaSettings settings) {
        if (settings != null) {
            if (settings.getSourceWidth() > 0 && settings.getSourceHeight() > 0) {
                width = settings.getSourceWidth();
                height = settings.getSourceHeight();
            }
            if (settings.getFps() > 0) {
                fps = settings.getFps();
            }
        }
        return 0;
    }

    public void setInputCallBack(InputCallBack callBack) {
        this.callBack = callBack;
    }

    public synchronized int start() {
        paused = false;
        if (worker != null) {
            return 0;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[width * height * 3 / 2];
                java.util.Arrays.fill(frame, (byte) 0x80);
                while (worker == Thread.currentThread()) {
                    InputCallBack target = callBack;
                    if (target != null && !paused) {
                        target.onInput(frame, width, height);
                    }
                    try {
                        Thread.sleep(1000 / fps);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "camera-input-stand-in");
        worker.setDaemon(true);
        worker.start();
        return 0;
    }

    public void pauseTansport() {
        paused = true;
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
}
