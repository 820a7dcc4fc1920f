/*
 * Callback bound to one data source that copies the tips string from each raw response into the
 * source's tips field. toRemotePair reads that field later, when it builds the result pair.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.ModelBase;

final class ModifyTipsAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private ModifyTipsAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new ModifyTipsAction(source);
    }

    @Override
    public void call(Object o) {
        NewsListDataSource.applyTips(this.source, (ModelBase) o);
    }
}
