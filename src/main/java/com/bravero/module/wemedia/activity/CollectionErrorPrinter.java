package com.bravero.module.wemedia.activity;

final class CollectionErrorPrinter implements d.c.c_2 {
    /**
     * Stateless, so one shared instance serves every caller. Arguments that are not Throwable fail
     * the cast.
     */
    private static final CollectionErrorPrinter INSTANCE =
            new CollectionErrorPrinter();

    private CollectionErrorPrinter() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
