package com.bravero.module.info.activity;

final class DialogCommentPrintErrorAction implements d.c.c_2 {
    private static final DialogCommentPrintErrorAction INSTANCE = new DialogCommentPrintErrorAction();

    private DialogCommentPrintErrorAction() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    /**
     * Only prints the stack trace; null input throws NullPointerException.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
