package common.utils.utils;

import d.c.c_2;

final class ErrorActionWrapper implements c_2 {

    private final c_2 action;

    public static c_2 create(c_2 action) {
        return new ErrorActionWrapper(action);
    }

    private ErrorActionWrapper(c_2 action) {
        this.action = action;
    }

    @Override
    public void call(Object errorObj) {
        InviteUtils.createErrorAction(action, (Throwable) errorObj);
    }
}
