package com.bravero.module.info.newsdetail;

/**
 * Stateless, shared error handler that passes the Throwable to _lambda$doOnClickPostVote$49.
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
        SwipeNewsDetailActivity._lambda$doOnClickPostVote$49((Throwable) p1);
    }
}
