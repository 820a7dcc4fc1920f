package com.bravero.module.info.template;

import android.text.TextUtils;

import d.c.o;

final class NonBlankString implements o {
    private static final NonBlankString INSTANCE = new NonBlankString();

    private NonBlankString() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String jsonStr = (String) o;
        // False for null or empty JSON text, which is the failure value of JsonDataBuilder.
        return !TextUtils.isEmpty(jsonStr);
    }
}
