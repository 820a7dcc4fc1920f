package common.utils.location;

import common.utils.model.ModelBase;
import common.utils.model.mymenu.MyMenu;

import d.c.b_2;
import d.c.c_2;

/**
 * A null reply, null data or errno other than 0 goes to the error callback.
 */
final class MenuSuccessAction implements c_2 {
    private final c_2 successAction;
    private final b_2 errorAction;

    private MenuSuccessAction(c_2 successAction, b_2 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static c_2 create(c_2 successAction, b_2 errorAction) {
        return new MenuSuccessAction(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        ModelBase<MyMenu> it = (ModelBase<MyMenu>) o;
        // Cleared on every reply, so getMySpace rereads stored JSON.
        MenuConfig.mySpaceCache = null;
        if (it == null || it.getErrno() != 0 || it.getData() == null) {
            if (errorAction != null) {
                errorAction.a();
            }
        } else {
            // Applied first so the success callback sees updated state.
            MenuConfig.applyMenuData(it);
            if (successAction != null) {
                successAction.call(it.getData());
            }
        }
    }
}
