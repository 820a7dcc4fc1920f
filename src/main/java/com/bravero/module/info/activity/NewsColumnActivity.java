/*
 * Shows a two-column grid of news columns under a toolbar titled by the intent's "cname". The grid
 * and toolbar are set up and a show action is logged when the layout is set. After inflation a
 * TimeColumnPresenter is built around the grid, a paged news data source and a group merge
 * strategy, and started; it is stopped when the activity is destroyed.
 */
package com.bravero.module.info.activity;

import android.widget.TextView;

import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.datasource.PagedNewsDataSource;
import com.bravero.module.info.stream.TimeColumnPresenter;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "时间栏目")
public class NewsColumnActivity extends BaseActivity {
    private CommonCollectionView collectionView;
    private TimeColumnPresenter presenter;

    private String cname;

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.info.AppResources.LayoutRes.activity_news_column);
        ActionLogger.logAction("allcolumn_show");
        collectionView = (CommonCollectionView) findViewById(IdRes.collection_view);
        collectionView.setColumnNum(2);
        cname = getIntent().getStringExtra("cname");
        TextView toolbar_title = (TextView) findViewById(IdRes.toolbar_title);
        toolbar_title.setText(cname);
        findViewById(IdRes.layout_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The presenter reaches the grid only through the CollectionViewDelegate wrapper, so
        // collectionView must already have been found in setContentView.
        presenter = new TimeColumnPresenter(this, new CollectionViewDelegate(collectionView), new PagedNewsDataSource(),
                null, new GroupMergeStrategy());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before onPostInflation ran, hence
        // the check.
        if (presenter != null) {
            presenter.stop();
        }
    }

}
