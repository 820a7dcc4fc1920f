/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns the value of NewsLikeServiceImpl._lambda$report$1.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class NewsLikeReportMapFunc implements rx.functions.Func1 {
    private static final NewsLikeReportMapFunc instance = new NewsLikeReportMapFunc();

    private NewsLikeReportMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$report$1((ModelBase) o);
    }
}
