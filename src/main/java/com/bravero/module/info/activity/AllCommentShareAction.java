/*
 * Rx callback that casts each emitted value to ShareInfo and passes it, with the activity captured
 * at creation, to AllCommentActivity.handleShareInfo.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class AllCommentShareAction implements rx.functions.Action1 {
    private final AllCommentActivity activity;
    private AllCommentShareAction(AllCommentActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(AllCommentActivity activity) {
        return new AllCommentShareAction(activity);
    }
    @Override
    public void call(Object info) { AllCommentActivity.handleShareInfo(activity, (ShareInfo) info); }
}
