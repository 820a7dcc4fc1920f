package com.bravero.module.info.template;

import android.text.TextUtils;

import d.c.o;

final class NonEmptyString implements o {
    private static final NonEmptyString INSTANCE = new NonEmptyString();

    private NonEmptyString() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String path = (String) o;
        // False for a null or empty shield page path.
        return !TextUtils.isEmpty(path);
    }
}
