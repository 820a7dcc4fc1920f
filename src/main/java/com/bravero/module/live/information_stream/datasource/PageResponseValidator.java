/*
 * Stateless predicate that accepts a ModelBase response only when it is non-null, its errno is 0
 * and its data is non-null.
 */
package com.bravero.module.live.information_stream.datasource;

import common.utils.model.ModelBase;

final class PageResponseValidator implements rx.functions.Func1 {
    private static final PageResponseValidator INSTANCE = new PageResponseValidator();
    private PageResponseValidator() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        ModelBase base = (ModelBase) o;
        // The order matters: the null check short-circuits before either getter is called.
        return (base != null
                && base.getErrno() == 0
                && base.getData() != null);
    }
}
