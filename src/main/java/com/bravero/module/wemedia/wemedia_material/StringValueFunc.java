package com.bravero.module.wemedia.wemedia_material;

/**
 * One shared instance is enough because it keeps no state. Input must be a String.
 */
final class StringValueFunc implements d.c.o {

    private static final StringValueFunc INSTANCE = new StringValueFunc();

    private StringValueFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MaterialUploadTask.toValue((String) value);
    }

}
