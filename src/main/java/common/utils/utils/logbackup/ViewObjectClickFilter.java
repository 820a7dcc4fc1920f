/*
 * Predicate for subscribeViewObjectClick that passes a ViewObject only when its data implements
 * ItemEventListener, so the cast in ViewObjectClickConsumer holds.
 */
package common.utils.utils.logbackup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.functions.Func1;

final class ViewObjectClickFilter implements Func1 {

    private final static ViewObjectClickFilter INSTANCE = new ViewObjectClickFilter();

    private ViewObjectClickFilter() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return ((ViewObject) data).getData() instanceof ItemEventListener;
    }
}
