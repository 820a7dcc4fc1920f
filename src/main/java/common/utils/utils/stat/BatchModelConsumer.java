/*
 * Success callback for the stats upload. It discards the response, so only failures, which
 * ThrowableStackPrinter prints, leave a trace.
 */
package common.utils.utils.stat;

import rx.functions.Action1;

final class BatchModelConsumer implements Action1 {
    private BatchModelConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // nothing to do with the upload result
    }

    private static final BatchModelConsumer INSTANCE = new BatchModelConsumer();
}
