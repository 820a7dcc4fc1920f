package com.bravero.module.info.activity;

final class CommentDetailCountAction implements d.c.c_2 {
    private final CommentDetailActivity activity;
    private CommentDetailCountAction(CommentDetailActivity ref) { activity = ref; }
    public static d.c.c_2 create(CommentDetailActivity activity) {
        return new CommentDetailCountAction(activity);
    }
    /**
     * The payload must be an Integer; a Long or other Number throws ClassCastException.
     */
    @Override
    public void call(Object number) { CommentDetailActivity.onCommentCount(activity, (Integer) number); }
}
