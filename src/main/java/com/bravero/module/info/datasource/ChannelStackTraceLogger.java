/*
 * Prints the stack trace of a failed channel request; it is used through doOnError, so the error
 * still reaches the subscriber after printing.
 */
package com.bravero.module.info.datasource;

import rx.functions.Action1;

/*package*/ final class ChannelStackTraceLogger implements Action1<Throwable> {
    private static final ChannelStackTraceLogger INSTANCE = new ChannelStackTraceLogger();

    private ChannelStackTraceLogger() {}

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
