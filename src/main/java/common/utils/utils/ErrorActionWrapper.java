/*
 * Adapts a raw Action1 into an error handler: each call casts its argument to Throwable and passes
 * it with the wrapped action to InviteUtils.createErrorAction.
 */
package common.utils.utils;

import rx.functions.Action1;

final class ErrorActionWrapper implements Action1 {

    private final Action1 action;

    public static Action1 create(Action1 action) {
        return new ErrorActionWrapper(action);
    }

    private ErrorActionWrapper(Action1 action) {
        this.action = action;
    }

    @Override
    public void call(Object errorObj) {
        InviteUtils.createErrorAction(action, (Throwable) errorObj);
    }
}
