package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;
import common.utils.model.SpecialNewsItemModel;

import d.c.o;
import d.e_2;

import java.util.List;

/*package*/ final class ColumnDataMapper implements o<SpecialNewsItemModel, e_2<List<RefactorNewsItemModel>>> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final ColumnDataMapper INSTANCE = new ColumnDataMapper();

    private ColumnDataMapper() {}

    public static o<SpecialNewsItemModel, e_2<List<RefactorNewsItemModel>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public e_2<List<RefactorNewsItemModel>> call(SpecialNewsItemModel specialNewsItemModel) {
        // getData may be null here. ColumnListNonNullFilter follows in ColumnDataSource.
        return e_2.b(specialNewsItemModel.getData());
    }
}
