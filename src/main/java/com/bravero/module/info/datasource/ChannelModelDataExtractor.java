/*
 * Pulls the payload out of the ModelBase envelope of a channel response for ChannelDataSource2,
 * and one stateless shared instance is used.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

/*package*/ final class ChannelModelDataExtractor implements Func1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>, InfoStreamDataList<RefactorNewsItemModel>> {
    private static final ChannelModelDataExtractor INSTANCE = new ChannelModelDataExtractor();

    private ChannelModelDataExtractor() {}

    public static Func1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>, InfoStreamDataList<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public InfoStreamDataList<RefactorNewsItemModel> call(ModelBase<InfoStreamDataList<RefactorNewsItemModel>> listModelBase) {
        // A null envelope throws here. Inside map, RxJava turns that into onError, which
        // ChannelStackTraceLogger then prints before the error reaches the subscriber.
        return listModelBase.getData();
    }
}
