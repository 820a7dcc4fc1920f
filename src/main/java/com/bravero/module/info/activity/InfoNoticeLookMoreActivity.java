/*
 * Screen that lists more news items for one content id and user. setContentView reads the cid, uid
 * and uname extras, titles the toolbar with uname and wires its navigation button to back.
 * onPostInflation then builds a NewsListPresenter over the collection view, backed by a
 * ChannelDataSource2 for those ids, and starts it. onDestroy stops the presenter.
 */
package com.bravero.module.info.activity;

import android.support.v7.widget.Toolbar;

import com.bravero.info_stream_architecture.config.DefaultStreamConfig;
import com.bravero.module.info.R;
import com.bravero.module.info.datasource.ChannelDataSource2;
import com.bravero.module.info.news_list_ui.NewsListPresenter;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.view.CollectionViewBinder;
import common.utils.widget.base.BaseActivity;

public class InfoNoticeLookMoreActivity extends BaseActivity {
    private String contentId;
    private String userId;
    private CommonCollectionView collectionView;
    private NewsListPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_info_notice_look_more);
        collectionView = (CommonCollectionView)findViewById(R.id.collection_view);

        contentId = getIntent().getStringExtra("cid");
        userId = getIntent().getStringExtra("uid");
        String uname = getIntent().getStringExtra("uname");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(uname);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter = new NewsListPresenter(new CollectionViewBinder(collectionView)
                , new ChannelDataSource2(contentId, "1", userId, null, null)
                , null
                , new DefaultStreamConfig());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers destruction that happens before onPostInflation has created the
        // presenter.
        if(presenter != null){
            presenter.stop();
        }
    }
}
