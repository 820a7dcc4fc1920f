/*
 * Shared error callback for the log upload; it casts the value to Throwable and writes its text as
 * a warning under the "ParadigmHitLog" tag.
 */
package common.utils.utils.actionlog;

import com.bravero.logger.Logger2;

import rx.functions.Action1;

final class PostLogErrorAction implements Action1 {
    private PostLogErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Logger2.logWarningWithTag("ParadigmHitLog", "postLog: " + ((Throwable)o).toString());
    }

    private static final PostLogErrorAction INSTANCE = new PostLogErrorAction();
}
