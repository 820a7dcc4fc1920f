/*
 * Shows the subscriptions of the user whose uid the intent carries, with a toolbar action that
 * opens the subscription recommendation screen. The activity registers with QEventBus in
 * initContent and unregisters in onDestroy. While it is registered, a topic subscription change
 * asks the presenter to refresh. initData builds and starts a subscription presenter over the
 * bound list, using the "uid" extra that start puts in.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.mvp.ChannelContract;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.news.SubscribeChannelRecommendActivity;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.SubscriptionEvents.TopicSubscriptionChangedEvent;
import com.qihoo.lianxian.information_stream.ChannelPresenters;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

/**
 * 我的订阅页面
 */
public class WeMediaMySubActivity extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;
    private ChannelContract.Presenter presenter;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, WeMediaMySubActivity.class);
        // initData reads this back under the same key; without it the presenter gets a null uid.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.b_);
        QEventBus.getEventBus().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar();
        presenter = ChannelPresenters.createSubscriptionPresenter(this, getIntent().getStringExtra("uid"), new ChannelViewAdapter(recyclerViewWrapper));
        presenter.start();
    }

    private void setupToolbar() {
        mToolBar.setTitle(R.string.hd);
        mToolBar.inflateMenu(R.menu.j);
        // R.id.x8 is looked up after inflateMenu and must be in the view tree by then, or the
        // setOnClickListener call fails.
        findViewById(R.id.x8).setOnClickListener(this::onSubscribeClick);
        mToolBar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onSubscribeClick(View v) {
        SubscribeChannelRecommendActivity.start(this);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public final void onEventMainThread(TopicSubscriptionChangedEvent event) {
        // Events can arrive once registration in initContent is done, before initData sets
        // presenter, so the null check skips them. Otherwise refresh(true) is requested on the
        // list.
        if (null != presenter) {
            presenter.refresh(true);
        }
    }
}
