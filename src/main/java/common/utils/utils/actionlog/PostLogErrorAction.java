package common.utils.utils.actionlog;

import com.bravero.logger.Logger2;

import d.c.c_2;

final class PostLogErrorAction implements c_2 {
    private PostLogErrorAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Only the throwable's toString, class and message, is logged; the stack trace is not.
        Logger2.logWarningWithTag("ParadigmHitLog", "postLog: " + ((Throwable)o).toString());
    }

    private static final PostLogErrorAction INSTANCE = new PostLogErrorAction();
}
