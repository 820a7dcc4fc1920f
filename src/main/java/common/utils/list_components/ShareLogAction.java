/*
 * Share-window callback that passes the item's s_log and the received flag to
 * ActionLogger.logShare.
 */
package common.utils.list_components;

import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

/**
 * Logs a share event for the given news item.
 */

class ShareLogAction implements rx.functions.Action1 {
    private final RefactorNewsItemModel model;

    private ShareLogAction(RefactorNewsItemModel model) {
        this.model = model;
    }

    public static ShareLogAction create(RefactorNewsItemModel model) {
        return new ShareLogAction(model);
    }

    @Override
    public void call(Object flag) {
        // A null model logs an empty s_log, and a null flag is logged as the text "null" through
        // String.valueOf.
        ActionLogger.logShare(model == null ? "" : model.getS_log(), String.valueOf((String) flag), 1);
    }
}
