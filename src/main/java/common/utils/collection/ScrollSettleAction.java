/*
 * Delayed callback that ScrollListener schedules once scrolling stops; it ignores its value and
 * reports the delegate's visible items as shown, running on an io thread.
 */
package common.utils.collection;

import rx.functions.Action1;

final class ScrollSettleAction implements Action1 {
    private final ScrollListener scrollHandler;

    private ScrollSettleAction(ScrollListener scrollHandler) {
        this.scrollHandler = scrollHandler;
    }

    public static Action1 create(ScrollListener scrollListener) {
        return new ScrollSettleAction(scrollListener);
    }

    @Override
    public void call(Object o) {
        scrollHandler.delegate.reportVisibleItemsShown();
    }

}
