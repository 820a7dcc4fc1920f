/*
 * Lists recommended channels to subscribe to. initContent inflates the layout and binds the
 * toolbar and collection view. initData sets the toolbar title and back action, then builds a
 * presenter around an adapter over the collection view and starts it. onDestroy unbinds the views
 * and destroys the presenter.
 */
package com.qihoo.lianxian.activity.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.mvp.ChannelContract;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.information_stream.ChannelPresenterFactory;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class SubscribeChannelRecommendActivity extends BaseSlidingActivity {

    @Bind(R.id.el)
    Toolbar mToolBar;

    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    protected void initContent() {
        setContentView(R.layout.b5);
        ButterKnife.bind(this);
    }

    public static void start(Context context){
        Intent intent = new Intent(context,SubscribeChannelRecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar();
        // Uses recyclerViewWrapper, so it depends on ButterKnife.bind in initContent having filled
        // that field first.
        presenter = ChannelPresenterFactory.create(this,new ChannelViewAdapter(recyclerViewWrapper));
        presenter.start();
    }

    private void setupToolbar() {
        mToolBar.setTitle(R.string.ie);
        mToolBar.setNavigationOnClickListener(this::onBackClicked);
    }

    @SuppressWarnings("UnusedParameters")
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Set only in initData, so it stays null if the screen is destroyed before that runs.
     */
    private ChannelContract.Presenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The null check covers a destroy that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
