package com.bravero.download;

import d.c.c_2;

final class ThrowablePrinter implements c_2 {

    private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }


    /**
     * Error callback of the slice subscription. It only prints, so the status is unchanged.
     */
    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }
}
