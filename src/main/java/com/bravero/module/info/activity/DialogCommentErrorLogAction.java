package com.bravero.module.info.activity;

final class DialogCommentErrorLogAction implements d.c.c_2 {
    private static final DialogCommentErrorLogAction INSTANCE = new DialogCommentErrorLogAction();

    private DialogCommentErrorLogAction() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    /**
     * Only logs; a null value throws NullPointerException instead of printing.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
