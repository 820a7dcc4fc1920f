package common.utils.utils.actionlog;

import com.bravero.logger.Logger2;

import d.c.c_2;

import okhttp3.ResponseBody;

final class PostLogSuccessAction implements c_2 {
    private PostLogSuccessAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Logs ResponseBody.toString(), not the body content; any other argument type throws
        // ClassCastException.
        Logger2.logWarningWithTag("ParadigmHitLog", "postLog: " + ((ResponseBody)o).toString());
    }

    private static final PostLogSuccessAction INSTANCE = new PostLogSuccessAction();
}
