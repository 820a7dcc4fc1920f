/*
 * Shows the live channel list under a toolbar with a back button. initContent sets the layout and
 * binds the views. initData then titles the toolbar and builds a presenter from ChannelPresenters
 * over the bound list and starts it. onDestroy unbinds the views and destroys that presenter.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.mvp.ChannelContract;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.information_stream.ChannelPresenters;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

/**
 * 直播页面
 */
public class WeMediaLiveActivity extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;
    private ChannelContract.Presenter presenter;

    @Override
    protected void initContent() {
        setContentView(R.layout.b5);
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WeMediaLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar();
        // The adapter wraps recyclerViewWrapper, so the binding in initContent must already have
        // run.
        presenter = ChannelPresenters.createLivePresenter(this, new ChannelViewAdapter(recyclerViewWrapper));
        presenter.start();
    }

    private void setupToolbar() {
        mToolBar.setTitle(R.string.ek);
        // Back navigation goes through onBackPressed, the same path as the system back key.
        mToolBar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Skipped when the activity is destroyed before initData has created the presenter.
        if (null != presenter) {
            presenter.destroy();
        }
    }
}
