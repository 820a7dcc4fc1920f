package com.bravero.module.info.newsdetail;

/**
 * Stateless mapper shared as one instance; each input must be a String.
 */
final class StringMapFunc implements d.c.o {
    private static final StringMapFunc INSTANCE = new StringMapFunc();

    private StringMapFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object view) {
        return NewsDetailWebView$1.access$7800((String) view);
    }
}
