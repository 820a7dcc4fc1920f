package com.bravero.download;

import d.c.c_2;

final class StackTracePrinter implements c_2 {

    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }


    /**
     * Error callback of cancel's last step. It only prints, so the status stays unchanged.
     */
    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }
}
