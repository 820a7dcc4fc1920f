/*
 * Callback for the share window's collect button that either sends a logged-out user to the login
 * page or flips the item's collected state through NewsListActions.
 */
package common.utils.list_components;

import android.content.Context;

import com.bravero.account.user.UserSession;
import com.bravero.router.UrlOpener;

import common.utils.model.RefactorNewsItemModel;

class CollectToggleAction implements rx.functions.Action1 {
    private final Context context;
    private final RefactorNewsItemModel model;

    public CollectToggleAction(Context context, RefactorNewsItemModel model) {
        this.context = context;
        this.model = model;
    }

    public static CollectToggleAction create(Context context, RefactorNewsItemModel model) {
        return new CollectToggleAction(context, model);
    }

    @Override
    public void call(Object o) {
        if (UserSession.isLoggedOut()) {
            UrlOpener.openPage(context, "settings", "login", null);
        } else {
            // The argument is the current collect flag: 0 means not yet collected and triggers
            // addCollect, while any other value, e.g. 1, triggers removeCollect.
            int collectFlag = (Integer) o;
            if (collectFlag == 0) {
                NewsListActions.addCollect(model, model.getGid());
            } else {
                NewsListActions.removeCollect(model, model.getGid());
            }
        }
    }
}
