/*
 * Takes the InfoStreamDataList page out of a ModelBase response envelope. A null payload is
 * returned as null, and a null envelope throws inside map, which RxJava delivers as onError.
 * getInstance returns one stateless shared instance.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class ModelDataExtractor2 implements Func1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>, InfoStreamDataList<RefactorNewsItemModel>> {
    private static final ModelDataExtractor2 INSTANCE = new ModelDataExtractor2();

    private ModelDataExtractor2() {}

    public static Func1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>, InfoStreamDataList<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public InfoStreamDataList<RefactorNewsItemModel> call(ModelBase<InfoStreamDataList<RefactorNewsItemModel>> listModelBase) {
        return listModelBase.getData();
    }
}
