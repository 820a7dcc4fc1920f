/*
 * Predicate that is true when the Long is not null, so a version DataLongParser could not parse is
 * dropped before comparison.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

final class NonNullLong implements Func1 {
    private static final NonNullLong INSTANCE = new NonNullLong();

    private NonNullLong() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Long) o != null;
    }
}
