/*
 * Side-effect step that advances the comment cursor of a CommentDataSource from each CommentResult
 * it receives.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.CommentResult;

final class CommentPageUpdater implements rx.functions.Action1 {
    private final CommentDataSource owner;

    private CommentPageUpdater(CommentDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(CommentDataSource owner) {
        return new CommentPageUpdater(owner);
    }

    @Override
    public void call(Object object) {
        CommentResult result = (CommentResult) object;

        final int size = result.getComments().size();

        // An empty page leaves lastCommentId unchanged, while pageYmd below is replaced on every
        // result.
        if (size > 0) {
            owner.lastCommentId = result.getComments().get(size - 1).getId();
        }

        owner.pageYmd = result.getPage_ymd();
    }
}
