package common.utils.utils.logbackup;

import d.c.c_2;

/**
 * Does nothing with its argument; it is passed alongside ThrowablePrinterThird in
 * subscribeModelShown.
 */
final class ModelNoOpConsumer implements c_2 {

    private final static ModelNoOpConsumer INSTANCE = new ModelNoOpConsumer();

    private ModelNoOpConsumer() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {

    }
}
