/*
 * Second unwrap step in PagedNewsDataSource.loadPage, turning the page object from
 * PagedModelDataExtractor into its plain item list. If that page is null, this call throws and the
 * stream fails, which PagedStackTraceLogger prints.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class PagedInfoStreamListDataExtractor implements Func1<InfoStreamDataList<RefactorNewsItemModel>, List<RefactorNewsItemModel>> {
    private static final PagedInfoStreamListDataExtractor INSTANCE = new PagedInfoStreamListDataExtractor();

    private PagedInfoStreamListDataExtractor() {
    }

    public static Func1<InfoStreamDataList<RefactorNewsItemModel>, List<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<RefactorNewsItemModel> call(InfoStreamDataList<RefactorNewsItemModel> list) {
        return list.getData();
    }
}
