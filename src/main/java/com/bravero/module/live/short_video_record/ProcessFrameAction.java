package com.bravero.module.live.short_video_record;

/**
 * Stores the frame array without copying it, so its contents must not change before call() runs. The
 * offset and length are passed unchanged.
 */
final class ProcessFrameAction
        implements
        rx.functions.Action0 {

    private final RecordFragment recordFragment;
    private final byte[] frameData;
    private final int offset;
    private final int length;

    private ProcessFrameAction(RecordFragment recordFragment, byte[] frameData, int offset,
            int length) {
        this.recordFragment = recordFragment;
        this.frameData = frameData;
        this.offset = offset;
        this.length = length;
    }

    public static rx.functions.Action0 create(RecordFragment recordFragment, byte[] frameData, int offset,
            int length) {
        return (new ProcessFrameAction(recordFragment, frameData, offset, length));
    }

    @Override
    public void call() {
        RecordFragment.onProcessFrame(recordFragment, frameData, offset, length);
    }
}
