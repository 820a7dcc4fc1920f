/*
 * A no-op onNext for subscribeViewObjectClick; the click callback has already run in doOnNext
 * before it.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ViewObjectNoOpConsumer implements Action1 {

    private final static ViewObjectNoOpConsumer INSTANCE = new ViewObjectNoOpConsumer();

    private ViewObjectNoOpConsumer() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
    }
}
