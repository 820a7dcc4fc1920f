package com.bravero.module.info.template;

import android.text.TextUtils;

import d.c.o;

/**
 * 过滤掉空的屏蔽页路径
 */
final class NonEmptyFilter implements o {
    private static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    private NonEmptyFilter() {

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
