/*
 * Preview callback for LiveCloudRecorder that forwards each preview frame's bytes, width and
 * height unchanged to the static RecordFragment.onRecorderPreviewFrame. It also passes the
 * fragment captured by create.
 */
package com.bravero.module.live.short_video_record;

import com.qihoo.livecloud.LiveCloudRecorder;

final class RecorderPreviewCallback implements LiveCloudRecorder.CloudPreviewCallback {
    private final RecordFragment recorder;

    private RecorderPreviewCallback(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static LiveCloudRecorder.CloudPreviewCallback create(final RecordFragment recorder) {
        return new RecorderPreviewCallback(recorder);
    }

    @Override public void onPreviewFrame(byte[] bytes, int width, int height) {
      RecordFragment.onRecorderPreviewFrame(recorder,bytes, width, height);
    }
}
