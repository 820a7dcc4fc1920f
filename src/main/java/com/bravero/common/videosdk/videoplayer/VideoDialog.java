package com.bravero.common.videosdk.videoplayer;

/**
 * Abstract dialog base whose one change is reporting itself cancelable.
 */
public abstract class VideoDialog extends BaseVideoDialog {
    @Override
    protected boolean isCancelable() {
        return true;
    }
}
