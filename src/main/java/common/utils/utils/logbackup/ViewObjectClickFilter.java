package common.utils.utils.logbackup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import d.c.o;

/**
 * Makes the same ItemEventListener check as ViewObjectFilter, as a separate singleton for the
 * click path.
 */
final class ViewObjectClickFilter implements o {

    private final static ViewObjectClickFilter INSTANCE = new ViewObjectClickFilter();

    private ViewObjectClickFilter() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return ((ViewObject) data).getData() instanceof ItemEventListener;
    }
}
