/*
 * Implements the live-cloud RecorderCallBack for one RecordFragment and acts only on recorder
 * state events, leaving the session, schedule and encoded-message callbacks empty. When a state
 * event matches, work is scheduled on the Android main thread rather than run on the calling
 * thread.
 */
package com.bravero.module.live.short_video_record;

import com.bravero.base_utilities.ToastUtil;
import com.qihoo.livecloud.recorder.callback.RecorderCallBack;

import java.nio.ByteBuffer;

class RecorderCallbackAdapter implements RecorderCallBack {
    /**
     * Package-visible so the static onAudioPermissionDenied can reach the fragment's
     * recordStateListener.
     */
    final RecordFragment fragment;

    RecorderCallbackAdapter(final RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void snCallback(int sessionId, String sn) {

    }

    @Override
    public void scheduleCallback(int sessionId, int proto, String sn, String key, String rtmpAddr) {

    }

    @Override
    public void onEncodedMessage(int type, int level, ByteBuffer byteBuffer, int size, long reserved) {

    }

    @Override
    public void recorderState(int sessionId, int pubEvent, int param, String ctx) {
        // Only pubEvent -200 is handled; every other value is ignored.
        switch (pubEvent) {
            case -200:
                // Creates a main-thread worker and schedules PreviewStopAction with this adapter,
                // so that action runs on the UI thread.
                rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PreviewStopAction.create(this));
                break;
        }
    }

    // Asks the user to grant the audio recording permission and retry.
    static void onAudioPermissionDenied(final RecorderCallbackAdapter adapter) {
        ToastUtil.show("\u8bf7\u5f00\u542f\u5f55\u97f3\u6743\u9650\u540e\u91cd\u8bd5");
        // Runs after the toast on the calling thread and reports state code 1 to the fragment's
        // listener.
        adapter.fragment.recordStateListener.onStateChanged(1);
    }
}
