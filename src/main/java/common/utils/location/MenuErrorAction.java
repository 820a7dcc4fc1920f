/*
 * Error callback for loadMenu: clears the my-space cache so the next read reloads the stored JSON,
 * prints the stack trace, then runs the caller's error action if one was given.
 */
package common.utils.location;

import rx.functions.Action0;
import rx.functions.Action1;

final class MenuErrorAction implements Action1 {
    private final Action0 errorAction;

    private MenuErrorAction(Action0 errorAction) {
        this.errorAction = errorAction;
    }

    public static Action1 create(Action0 errorAction) {
        return new MenuErrorAction(errorAction);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        MenuConfig.mySpaceCache = null;
        throwable.printStackTrace();
        if (errorAction != null) {
            errorAction.call();
        }
    }
}
