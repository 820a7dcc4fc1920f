/*
 * Predicate for subscribeViewObjectShown that keeps a ViewObject only when its data implements
 * ItemEventListener, so the cast in ViewObjectShownConsumer holds.
 */
package common.utils.utils.logbackup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.functions.Func1;

final class ViewObjectFilter implements Func1 {

    private final static ViewObjectFilter INSTANCE = new ViewObjectFilter();

    private ViewObjectFilter() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return ((ViewObject) data).getData() instanceof ItemEventListener;
    }
}
