/*
 * Stateless Rx function that returns AboutActivity.isTapCountReached for the given list;
 * getInstance hands every caller the one shared INSTANCE.
 */
package com.bravero.module.settings.activity;

import java.util.List;

final class AboutListFilter implements rx.functions.Func1 {
    private static final AboutListFilter INSTANCE = new AboutListFilter();

    private AboutListFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object list) {
        return AboutActivity.isTapCountReached((List) list);
    }
}
