/*
 * Shared, stateless Rx predicate that passes only view objects whose data implements
 * ItemEventListener, so that the cast in ItemShownAction holds for every item that reaches it.
 */
package common.utils.collection;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.utils.logbackup.ItemEventListener;

import rx.functions.Func1;

final class ItemShownFilter implements Func1 {
    private static final ItemShownFilter instance = new ItemShownFilter();

    private ItemShownFilter(){}

    public static Func1 getInstance(){
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((ViewObject) o).getData() instanceof ItemEventListener;
    }
}
