package com.bravero.module.wemedia.wemedia_material;

/**
 * Hands a failed transcode request to VideoMaterialStreamController.onTranscodeError.
 */
final class TranscodeErrorAction implements rx.functions.Action1<Throwable> {
    private static final TranscodeErrorAction INSTANCE = new TranscodeErrorAction();

    private TranscodeErrorAction() {
    }

    public static TranscodeErrorAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable e) {
        VideoMaterialStreamController.onTranscodeError(e);
    }
}
