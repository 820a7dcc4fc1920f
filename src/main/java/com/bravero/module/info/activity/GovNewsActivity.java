/*
 * Shows a news list for the channel whose id, user id and name come from the intent, with the name
 * as the toolbar title. The presenter is created and started once the layout is inflated and
 * stopped in onDestroy.
 */
package com.bravero.module.info.activity;

import android.view.View;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.NewsReadPresenter;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.widget.base.BaseActivity;

public class GovNewsActivity extends BaseActivity {

    private TextView toolbarTitle;
    private CommonCollectionView collectionView;

    private NewsReadPresenter newsPresenter;


    /**
     * The empty defaults survive only when there is no intent; getStringExtra returns null for a
     * missing extra, so cid, uid and cname can end up null.
     */
    private String cid = "";
    private String uid = "";
    private String cname = "";
    private String isPaging = "";
    private boolean enablePersist = true;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_gov_news);
        collectionView = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            uid = getIntent().getStringExtra("uid");
            cname = getIntent().getStringExtra("cname");
            isPaging = getIntent().getStringExtra("is_paging");
            // Persistence stays enabled unless the intent sets enable_persist to false.
            enablePersist = getIntent().getBooleanExtra("enable_persist", true);
        } else {
            // With no intent there is no channel to load, so the activity finishes.
            finish();
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        toolbarTitle = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        toolbarTitle.setText(cname);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(GovNewsClickListener.create(this));
        // cid, uid and enablePersist read in setContentView are passed on here, so setContentView
        // must have run first.
        newsPresenter = NewsReadPresenter.newInstance(cid, cname, "1", uid, new CollectionViewDelegate(collectionView), null, enablePersist);
        newsPresenter.start();
    }

    static void onBackClick(GovNewsActivity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // newsPresenter is assigned only in onPostInflation, so it is null if that never ran.
        if (newsPresenter != null) {
            newsPresenter.stop();
        }
    }
}
