/*
 * Shows a single news stream for the channel named by the intent extras, using the shared
 * info-stream presenter. setContentView reads cid, cname, is_paging and channelType and sets the
 * toolbar title. onPostInflation builds an InfoStreamPresenter over the collection view with a
 * NewsStreamDataSource and a group-merge strategy, then starts it. onDestroy stops it.
 */
package com.bravero.module.info.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.NewsStreamDataSource;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

/**
 * BTV频道列表页
 */

@ReportName(name = "BTV频道列表")
@RouterExport
public class BTVChannelListActivity extends BaseActivity {

    private InfoStreamPresenter presenter;
    /**
     * These start as empty strings, but getStringExtra puts null here for any extra the intent
     * lacks.
     */
    private String cid="";
    private String cname="";
    private String is_paging="";
    private String channelType="";

    private CommonCollectionView recyclerViewWrapper;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_news_column);
        ActionLogger.logAction("BTVallchannel_show");
        recyclerViewWrapper = (CommonCollectionView)findViewById(AppResources.IdRes.collection_view);
        if (getIntent() != null){
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
            is_paging = getIntent().getStringExtra("is_paging");
            channelType = getIntent().getStringExtra("channelType");
        }else {
            finish();
        }

        // Falls back to the BTV tab name when no cname is given, including when the extra was
        // missing.
        if (TextUtils.isEmpty(cname)) {
            cname = getResources().getString(AppResources.StringRes.rb_tab_btv);
        }

        TextView toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        toolbar_title.setText(cname);

        findViewById(AppResources.IdRes.layout_back).setOnClickListener((v)->{
            onBackPressed();
        });


    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The data source takes cid, channelType and is_paging exactly as read from the intent,
        // with no defaults applied except to cname.
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(recyclerViewWrapper), new NewsStreamDataSource(cid,channelType,is_paging),null, new GroupMergeStrategy()){
          @Override
          public void start() {
              // Registering inside the overridden start maps RefactorNewsItemModel items to views
              // from BTVChannelListItemFactory each time the presenter starts.
              super.start();
              registerViewObjectCreator(RefactorNewsItemModel.class,BTVChannelListItemFactory.getInstance());
          }
        };
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before onPostInflation has run.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
