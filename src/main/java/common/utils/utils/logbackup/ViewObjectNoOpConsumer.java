package common.utils.utils.logbackup;

import d.c.c_2;

/**
 * Does nothing with its argument; it is passed alongside ThrowablePrinter in
 * subscribeViewObjectClick.
 */
final class ViewObjectNoOpConsumer implements c_2 {

    private final static ViewObjectNoOpConsumer INSTANCE = new ViewObjectNoOpConsumer();

    private ViewObjectNoOpConsumer() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
    }
}
