package com.bravero.module.info.newsdetail;

/**
 * Prints a failure to attach the mini player.
 */
final class MiniPlayerErrorHandler implements rx.functions.Action1<Throwable> {
    private static final MiniPlayerErrorHandler INSTANCE = new MiniPlayerErrorHandler();

    private MiniPlayerErrorHandler() {
    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
