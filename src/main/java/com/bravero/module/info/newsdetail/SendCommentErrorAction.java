package com.bravero.module.info.newsdetail;

final class SendCommentErrorAction implements d.c.c_2<Throwable> {
    private static final SendCommentErrorAction INSTANCE = new SendCommentErrorAction();

    private SendCommentErrorAction() {
    }

    public static d.c.c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        SendCommentActivity.showError(throwable);
    }
}
