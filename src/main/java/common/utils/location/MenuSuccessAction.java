/*
 * Success callback for loadMenu: a null response, a nonzero errno or missing data runs the error
 * action; otherwise the data goes through MenuConfig.applyMenuData and then to the success action.
 */
package common.utils.location;

import common.utils.model.ModelBase;
import common.utils.model.mymenu.MyMenu;

import rx.functions.Action0;
import rx.functions.Action1;

final class MenuSuccessAction implements Action1 {
    private final Action1 successAction;
    private final Action0 errorAction;

    private MenuSuccessAction(Action1 successAction, Action0 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static Action1 create(Action1 successAction, Action0 errorAction) {
        return new MenuSuccessAction(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        ModelBase<MyMenu> it = (ModelBase<MyMenu>) o;
        // Cleared before any check, so even a failed response makes getMySpace reload from the
        // stored JSON.
        MenuConfig.mySpaceCache = null;
        if (it == null || it.getErrno() != 0 || it.getData() == null) {
            if (errorAction != null) {
                errorAction.call();
            }
        } else {
            MenuConfig.applyMenuData(it);
            if (successAction != null) {
                successAction.call(it.getData());
            }
        }
    }
}
