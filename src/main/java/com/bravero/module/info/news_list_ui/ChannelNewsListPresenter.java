/*
 * Presenter for one channel's news list that loads through NewsListDataSource and merges refreshes
 * with StickyNewsMerger.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.module.info.detailcache.NewsListDataSource;

class ChannelNewsListPresenter extends NewsListPresenter {

    public ChannelNewsListPresenter(String cid, String cName, String city_code, CompleteView view, ViewObjectProvider errorTypeProvider, boolean enableDirtyData, String dataTag, String dataType) {
        super(view, NewsListDataSource.obtain(cid, cName, "2", city_code, enableDirtyData, dataTag, dataType), errorTypeProvider, null);
        // Set after super() returns, because the merger needs this presenter and the view and the
        // base class has no strategy parameter.
        refreshStrategy = new StickyNewsMerger(this, view);

    }
}
