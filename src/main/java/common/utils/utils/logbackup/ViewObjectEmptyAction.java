package common.utils.utils.logbackup;

import d.c.c_2;

/**
 * Does nothing with its argument; it is passed alongside ThrowablePrinterSecond in
 * subscribeViewObjectShown.
 */
final class ViewObjectEmptyAction implements c_2 {

    private final static ViewObjectEmptyAction INSTANCE = new ViewObjectEmptyAction();

    private ViewObjectEmptyAction() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {

    }
}
