/*
 * Builds a channel news list presenter. It passes the view, a data source obtained for this
 * channel, and the header provider to the superclass, together with a new group-merging strategy.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.detailcache.NewsListDataSource;

class ChannelNewsAdapter extends NewsListPresenter {

    public ChannelNewsAdapter(String cid, String cName, String city_code, CompleteView view, ViewObjectProvider headerProvider, boolean enablePersist, String channelType, String categoryType) {
        // The third argument to obtain is fixed at "1" for every adapter. All the other arguments
        // pass through unchanged.
        super(view,
                NewsListDataSource.obtain(cid, cName, "1", city_code, enablePersist, channelType, categoryType),
                headerProvider,
                new GroupMergeStrategy());
    }
}
