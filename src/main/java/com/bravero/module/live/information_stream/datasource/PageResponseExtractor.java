/*
 * Stateless mapper that replaces a ModelBase response with its getData payload.
 */
package com.bravero.module.live.information_stream.datasource;

import common.utils.model.ModelBase;

final class PageResponseExtractor implements rx.functions.Func1 {
    private static final PageResponseExtractor INSTANCE = new PageResponseExtractor();

    private PageResponseExtractor() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Relies on PageResponseValidator running first; a null response reaching here would throw
        // NullPointerException.
        return ((ModelBase) o).getData();
    }
}
