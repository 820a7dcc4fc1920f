/*
 * Last map step of GroupStreamDataSource.loadPage. It wraps the collected news list in an
 * InfoStreamDataList and pairs it with the fixed page number 2. One shared stateless instance
 * serves every call.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class GroupPairFunc implements rx.functions.Func1 {
    private static final GroupPairFunc INSTANCE = new GroupPairFunc();

    private GroupPairFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        final int GROUP_CURRENT_PAGE = 2;
        return new Pair<Integer, InfoStreamDataList>(GROUP_CURRENT_PAGE, new InfoStreamDataList<RefactorNewsItemModel>("", (List<RefactorNewsItemModel>) item));
    }
}
