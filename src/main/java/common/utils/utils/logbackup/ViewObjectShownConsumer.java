/*
 * The doOnNext step of subscribeViewObjectShown: it casts the ViewObject's data to
 * ItemEventListener and calls onItemShown, once ViewObjectFilter has dropped any other data.
 */
package common.utils.utils.logbackup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.functions.Action1;

final class ViewObjectShownConsumer implements Action1 {

    private final static ViewObjectShownConsumer INSTANCE = new ViewObjectShownConsumer();

    private ViewObjectShownConsumer() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        ItemEventListener listener = (ItemEventListener) ((ViewObject) data).getData();
        listener.onItemShown();
    }
}
