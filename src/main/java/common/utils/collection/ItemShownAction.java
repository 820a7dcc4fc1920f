/*
 * Shared, stateless Rx action that tells a view object's data it has been shown; it casts the data
 * to ItemEventListener, which ItemShownFilter checks upstream in reportVisibleItemsShown.
 */
package common.utils.collection;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.utils.logbackup.ItemEventListener;

import rx.functions.Action1;

final class ItemShownAction implements Action1 {
    private static final ItemShownAction instance = new ItemShownAction();

    private ItemShownAction(){}

    public static Action1 getInstance(){
        return instance;
    }

    @Override
    public void call(Object o) {
        ((ItemEventListener) ((ViewObject) o).getData()).onItemShown();
    }
}
