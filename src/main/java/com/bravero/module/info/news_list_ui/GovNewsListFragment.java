/*
 * Shows a news stream for one channel id. onCreate reads cid and is_paging when arguments exist.
 * createPresenter wraps them in a NewsStreamDataSource, with an empty name and 0 as the last
 * argument, under a NewsListPresenter with group merging. When shown again while visible the list
 * refreshes, and onDestroy stops the presenter.
 */
package com.bravero.module.info.news_list_ui;

import android.os.Bundle;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.InfoStreamContract.ListPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.detailcache.NewsStreamDataSource;

import common.utils.collection.BaseCollectionFragment;

@RouterExport
public class GovNewsListFragment extends BaseCollectionFragment {
    private NewsListPresenter presenter;

    // 区分新闻流实例的id
    protected String cid;

    private String is_paging;

    // 设置是否可见，联动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes only when the fragment is already visible and a presenter exists; a hint that
        // arrives before createPresenter does nothing.
        if (isVisibleNow() && isVisibleToUser && presenter != null) {
            presenter.refresh(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            is_paging = getArguments().getString("is_paging");
        }
    }

    @Override
    public ListPresenter createPresenter(CompleteView delegate) {
        NewsStreamDataSource dataSource = new NewsStreamDataSource(cid, "", is_paging, 0);
        presenter = new NewsListPresenter(delegate, dataSource, null, new GroupMergeStrategy());
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.stop();
        super.onDestroy();
    }
}
