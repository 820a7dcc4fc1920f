package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import common.utils.model.RefactorNewsItemModel;
import java.util.List;

/**
 * Gives a list read from the database as a local result (1).
 */
final class ListFunc6 implements rx.functions.Func1 {
    private static final ListFunc6 INSTANCE = new ListFunc6();

    private ListFunc6() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return new Pair<Integer, InfoStreamDataList>(1, new InfoStreamDataList<>((List<RefactorNewsItemModel>) x));
    }
}
