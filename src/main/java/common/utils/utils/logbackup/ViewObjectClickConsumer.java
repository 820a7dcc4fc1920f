/*
 * The doOnNext step of subscribeViewObjectClick: it takes the ViewObject's data as an
 * ItemEventListener and calls onItemCLicked, relying on ViewObjectClickFilter having already
 * dropped any other data.
 */
package common.utils.utils.logbackup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.functions.Action1;

final class ViewObjectClickConsumer implements Action1 {

    private final static ViewObjectClickConsumer INSTANCE = new ViewObjectClickConsumer();

    private ViewObjectClickConsumer() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        ItemEventListener listener = (ItemEventListener) ((ViewObject) data).getData();
        listener.onItemCLicked();
    }
}
