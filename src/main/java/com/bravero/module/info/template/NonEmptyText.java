package com.bravero.module.info.template;

import android.text.TextUtils;

import d.c.o;

final class NonEmptyText implements o {
    private static final NonEmptyText INSTANCE = new NonEmptyText();

    private NonEmptyText() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String jsonStr = (String) o;
        // False for null or empty file content.
        return !TextUtils.isEmpty(jsonStr);
    }
}
