/*
 * Stateless filter predicate that returns true for any non-null item. The String cast passes only
 * strings or null.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Func1;

final class NonNullFunc implements Func1 {
    private final static NonNullFunc instance = new NonNullFunc();

    private NonNullFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object item) {
        return (String) item != null;
    }
}
