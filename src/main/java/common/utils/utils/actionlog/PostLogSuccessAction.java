/*
 * Shared success callback for the log upload; it logs the ResponseBody object's toString rather
 * than reading the body, as a warning under the same tag as the error path.
 */
package common.utils.utils.actionlog;

import com.bravero.logger.Logger2;

import rx.functions.Action1;

import okhttp3.ResponseBody;

final class PostLogSuccessAction implements Action1 {
    private PostLogSuccessAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Logger2.logWarningWithTag("ParadigmHitLog", "postLog: " + ((ResponseBody)o).toString());
    }

    private static final PostLogSuccessAction INSTANCE = new PostLogSuccessAction();
}
