package common.utils.location;

import d.c.b_2;
import d.c.c_2;

/**
 * Failure handler for loadMenu.
 */
final class MenuErrorAction implements c_2 {
    private final b_2 errorAction;

    private MenuErrorAction(b_2 errorAction) {
        this.errorAction = errorAction;
    }

    public static c_2 create(b_2 errorAction) {
        return new MenuErrorAction(errorAction);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        // Cleared as on success, so getMySpace rereads stored JSON.
        MenuConfig.mySpaceCache = null;
        throwable.printStackTrace();
        if (errorAction != null) {
            errorAction.a();
        }
    }
}
