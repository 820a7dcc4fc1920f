/*
 * Rx mapping step that holds three strings fixed at creation. For each emitted String it returns
 * AdsorptiontAdapter.buildShareInfo(first, second, third, value), so the emitted value is always
 * the fourth argument.
 */
package com.bravero.module.info.adapter;

import rx.functions.Func1;

final class StringTripleMapper implements Func1 {
    private final String first;
    private final String second;
    private final String third;

    private StringTripleMapper(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static Func1 create(String first, String second, String third) {
        return new StringTripleMapper(first, second, third);
    }

    @Override
    public Object call(Object value) {
        return AdsorptiontAdapter.buildShareInfo(first, second, third, (String)value);
    }
}
