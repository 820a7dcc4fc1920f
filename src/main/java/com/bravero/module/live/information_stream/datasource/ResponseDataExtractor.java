/*
 * Stateless mapper that replaces a ModelBase response with its getData payload;
 * VideoStreamDataSource uses it.
 */
package com.bravero.module.live.information_stream.datasource;

import common.utils.model.ModelBase;

final class ResponseDataExtractor implements rx.functions.Func1 {
    private static final ResponseDataExtractor INSTANCE = new ResponseDataExtractor();

    private ResponseDataExtractor() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Relies on ResponseValidator running first; a null response reaching here would throw
        // NullPointerException.
        return ((ModelBase) o).getData();
    }
}
