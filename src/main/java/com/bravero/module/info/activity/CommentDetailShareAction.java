/*
 * RxJava consumer that hands each emitted ShareInfo to setShareInfo on the CommentDetailActivity
 * it was created with.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class CommentDetailShareAction implements rx.functions.Action1 {
    private final CommentDetailActivity activity;

    private CommentDetailShareAction(CommentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A new consumer is made per call, each holding its own activity reference.
     */
    public static rx.functions.Action1 create(CommentDetailActivity activity) {
        return new CommentDetailShareAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.setShareInfo((ShareInfo) o);
    }
}
