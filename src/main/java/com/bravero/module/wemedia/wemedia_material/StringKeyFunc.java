package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless singleton. A non-String input fails the cast with ClassCastException.
 */
final class StringKeyFunc implements d.c.o {

    private static final StringKeyFunc INSTANCE = new StringKeyFunc();

    private StringKeyFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MaterialUploadTask.toKey((String) value);
    }

}
