/*
 * Takes the page object out of the ModelBase envelope of a subject-news response, as the first
 * step after the request in PagedNewsDataSource. No null check follows, so a null payload makes
 * the next step, PagedInfoStreamListDataExtractor, throw.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

/*package*/ final class PagedModelDataExtractor implements Func1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>, InfoStreamDataList<RefactorNewsItemModel>> {
    private static final PagedModelDataExtractor INSTANCE = new PagedModelDataExtractor();

    private PagedModelDataExtractor() {
    }

    public static Func1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>, InfoStreamDataList<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public InfoStreamDataList<RefactorNewsItemModel> call(ModelBase<InfoStreamDataList<RefactorNewsItemModel>> listModelBase) {
        return listModelBase.getData();
    }
}
