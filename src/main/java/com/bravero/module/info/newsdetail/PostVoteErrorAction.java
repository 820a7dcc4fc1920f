package com.bravero.module.info.newsdetail;

/**
 * Stateless, shared error handler that passes the Throwable to onPostVoteError.
 */
final class PostVoteErrorAction implements rx.functions.Action1 {
    private static final PostVoteErrorAction instance = new PostVoteErrorAction();

    private PostVoteErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        SwipeNewsDetailActivity.onPostVoteError((Throwable) p1);
    }
}
