/*
 * Shared, stateless error handler for the remove-collect request: its single instance casts the
 * incoming value to Throwable, prints the stack trace and shows the network-error toast resource.
 */
package common.utils.list_components;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.resources.AppResources;

class CancelCollectErrorAction implements rx.functions.Action1 {
    private static final CancelCollectErrorAction instance = new CancelCollectErrorAction();

    private CancelCollectErrorAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        // A non-Throwable argument fails here with ClassCastException.
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
        ToastUtil.showResource(AppResources.AppStringResources.net_error);
    }
}
