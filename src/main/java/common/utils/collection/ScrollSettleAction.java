package common.utils.collection;

import d.c.c_2;

/**
 * Ignores its argument and reports the items visible at the time it runs.
 */
final class ScrollSettleAction implements c_2 {
    private final ScrollListener scrollHandler;

    private ScrollSettleAction(ScrollListener scrollHandler) {
        this.scrollHandler = scrollHandler;
    }

    public static c_2 create(ScrollListener scrollListener) {
        return new ScrollSettleAction(scrollListener);
    }

    @Override
    public void call(Object o) {
        scrollHandler.delegate.reportVisibleItemsShown();
    }

}
