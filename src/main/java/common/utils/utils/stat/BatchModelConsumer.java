package common.utils.utils.stat;

import d.c.c_2;

/**
 * Success handler in StatBatcher.upload, so a batch is not tracked after it is sent.
 */
final class BatchModelConsumer implements c_2 {
    private BatchModelConsumer() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // nothing to do with the upload result
    }

    private static final BatchModelConsumer INSTANCE = new BatchModelConsumer();
}
