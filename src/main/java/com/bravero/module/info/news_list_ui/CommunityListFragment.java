/*
 * Shows a paged community news stream inside a collection fragment. onCreate reads cid, cname and
 * is_paging from the arguments. createPresenter later builds a NewsListPresenter over a
 * NewsStreamDataSource with group merging, and it keeps both that presenter and the view delegate.
 * When the fragment is shown again while visible, it refreshes the list and re-dispatches the
 * visible items, and onDestroy stops the presenter.
 */
package com.bravero.module.info.news_list_ui;

import android.os.Bundle;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.InfoStreamContract.ListPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.detailcache.NewsStreamDataSource;

import common.utils.collection.BaseCollectionFragment;
import common.utils.collection.CollectionViewDelegate;
import common.utils.utils.annotation.ReportName;

@ReportName(name = "社区列表页")
@RouterExport
public class CommunityListFragment extends BaseCollectionFragment {

    protected String cid;
    protected String cName;
    protected CollectionViewDelegate infoStreamViewDefault;
    private NewsListPresenter presenter;
    /**
     * Starts as "1", but onCreate replaces it with the argument, which Bundle.getString returns as
     * null when the key is absent.
     */
    private String is_paging = "1";

    // 设置是否可见，联动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both blocks need isVisibleNow() and an object that createPresenter has set, so a hint
        // that arrives before createPresenter does nothing here.
        if (isVisibleNow() && isVisibleToUser && presenter != null) {
            presenter.refresh(true);
        }

        if (isVisibleNow() && isVisibleToUser && infoStreamViewDefault != null) {
            infoStreamViewDefault.dispatchVisibleItemsChange();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, cid and cName stay null and is_paging keeps "1", and these values
        // still reach the data source.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            cName = getArguments().getString("cname");
            is_paging = getArguments().getString("is_paging");
        }
    }

    @Override
    public ListPresenter createPresenter(CompleteView delegate) {
        // The cast throws ClassCastException if the delegate is any other CompleteView type. The
        // delegate is kept for visible-item dispatch and show logging.
        infoStreamViewDefault = (CollectionViewDelegate) delegate;
        // The trailing 1 is passed to NewsStreamDataSource as given, whereas GovNewsListFragment
        // passes 0 in the same position.
        presenter = new NewsListPresenter(delegate, new NewsStreamDataSource(cid, cName, is_paging, 1), null, new GroupMergeStrategy());
        return presenter;
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy, and only if createPresenter ever ran.
        if (presenter != null) presenter.stop();
        super.onDestroy();
    }

    public void hitListShowLog() {
        if (infoStreamViewDefault != null) {
            infoStreamViewDefault.reportVisibleItemsShown();
        }
    }
}
