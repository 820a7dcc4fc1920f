/*
 * A no-op onNext for subscribeViewObjectShown; all of the work is done in the doOnNext step before
 * it.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ViewObjectEmptyAction implements Action1 {

    private final static ViewObjectEmptyAction INSTANCE = new ViewObjectEmptyAction();

    private ViewObjectEmptyAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {

    }
}
