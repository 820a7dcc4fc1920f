/*
 * Shows a paged list of recommended hot channels. initView sets the layout, binds views and
 * registers for events, then initData configures the toolbar and list and loads the first page.
 * loadChannels requests 20 channels after the cursor lastChannelId. onChannelsLoaded appends the
 * resulting view objects, advances the cursor and sets noMoreData when a page comes back short.
 * Refresh and retry restart from the first page, load-more asks for the next one, and subscription
 * events update a matching row in place.
 */
package com.qihoo.lianxian.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.NumberUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.config.ViewObjectConfig;
import com.bravero.common_recyclerview_adapter.factory.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.widget.toptoast.TopToastHelper;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.SubscribeEvents;
import com.qihoo.lianxian.list_components.components.SubscribeItem.view_object.SubscribeItemViewObject;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.List;

public class SubscribeHotChannelRecommendActivity extends BaseSlidingActivity {

    /**
     * Paging cursor sent with each request: -1 for the first page, then the c_id read back from
     * the adapter after each non-empty page.
     */
    private long          lastChannelId;
    /**
     * Set once a page returns fewer than 20 items; while true, load-more calls only hide the
     * footer and return.
     */
    private boolean       noMoreData    = false;

    @Bind(R.id.el)
    Toolbar                   mToolBar;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    protected void initView() {
        setContentView(R.layout.b6);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onEventMainThread would not receive
        // subscription changes.
        QEventBus.getEventBus().register(this);
        QHStatAgent.onEvent(this, "zpd_zbh_pv");
    }

    /**
     * start this activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SubscribeHotChannelRecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setupViews();
        loadChannels(false);
    }

    private void setupViews() {
        mToolBar.setTitle(R.string.ck);
        mToolBar.setNavigationOnClickListener(this::onBackClick);
        recyclerViewWrapper.setBackgroundColor(Color.parseColor("#ffffff"));
        recyclerViewWrapper.setDefaultOnRefreshListener(this::refresh);
        recyclerViewWrapper.enableLoadMore();
        recyclerViewWrapper.setOnLoadMoreListener(new CommonCollectionView.OnLoadMoreListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onLoadMore(int totalItemCount, int lastItemPosition) {
                loadChannels(true);
            }
        });
        recyclerViewWrapper.setErrorViewClickListener(this::onRetryClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    final void refresh() {
        loadChannels(false);
    }

    private void onRetryClick(View v) {
        if (null != recyclerViewWrapper) {
            // Empties the list right away while the first page is requested again.
            recyclerViewWrapper.getAdapter().clear();
            recyclerViewWrapper.getAdapter().notifyDataSetChanged();
            loadChannels(false);
            recyclerViewWrapper.setLoadingState(0);
        }
    }

    private void loadChannels(boolean isLoadMore) {
        if (!isLoadMore) {
            // A fresh load resets the cursor so the request starts from the first page.
            lastChannelId = -1;
            recyclerViewWrapper.getFooterView().setStatus(LoadMoreFooterView.LoadMoreState.loading);
        } else {
            if (noMoreData) {
                recyclerViewWrapper.getFooterView().setStatus(LoadMoreFooterView.LoadMoreState.gone);
                return;
            } else {
                recyclerViewWrapper.getFooterView().setStatus(LoadMoreFooterView.LoadMoreState.loading);
            }
        }

        // Errors go to onLoadError. Each channel in the returned list that passes isValidChannel
        // becomes a view object through buildViewObject, and the collected list goes to
        // onChannelsLoaded with the same isLoadMore flag. Errors at that last step are only
        // printed.
        requestChannels(lastChannelId)
                .b(this::hideRefreshing)
                .a(this::onLoadError)
                .b(this::showContent)
                .d(channels -> f.c_2.a(channels))
                .b(SubscribeHotChannelRecommendActivity::isValidChannel)
                .f(this::buildViewObject)
                .n()
                .a(viewObjects -> onChannelsLoaded(isLoadMore, viewObjects),
                        SubscribeHotChannelRecommendActivity::printError);
    }

    private void showContent(List channels) {
        if (null != recyclerViewWrapper) {
            recyclerViewWrapper.setLoadingState(1);
        }
    }

    private void onLoadError(Throwable error) {
        recyclerViewWrapper.setLoadingState(2);
        TopToastHelper.show(recyclerViewWrapper, getResources().getString(R.string.hs));
    }

    final void hideRefreshing() {
        this.recyclerViewWrapper.setRefreshing(false);
    }

    /**
     * Drops null entries of the response so buildViewObject never receives null.
     */
    private static Boolean isValidChannel(WeMediaChannel channel) {
        return channel != null;
    }

    private ViewObject buildViewObject(WeMediaChannel channel) {
        return ViewObjectFactory.getInstance().createViewObject(
                channel, this, ViewObjectConfig.getDefault());
    }

    /**
     * A first-page load clears the adapter, and an empty result there sets loading state 3. A
     * non-empty page is appended and moves the cursor. For example, 20 items keep paging open,
     * while 12 items, or none, set noMoreData and hide the footer.
     */
    final void onChannelsLoaded(boolean isLoadMore, List channels) {
        if (!isLoadMore) {
            recyclerViewWrapper.getAdapter().clear();
            if (channels.size() == 0) {
                recyclerViewWrapper.setLoadingState(3);
            }
        }
        if (channels.size() > 0) {
            recyclerViewWrapper.getAdapter().addAll(channels);
            recyclerViewWrapper.getAdapter().notifyDataSetChanged();
            updateLastChannelId();

            if (channels.size() < 20) {
                recyclerViewWrapper.getFooterView().setStatus(LoadMoreFooterView.LoadMoreState.gone);
                noMoreData = true;
            } else {
                noMoreData = false;
            }
        } else {
            noMoreData = true;
            recyclerViewWrapper.getFooterView().setStatus(LoadMoreFooterView.LoadMoreState.gone);
        }
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Parses the c_id of the entry at getItemCount() - 2 to a long for the next request. It runs
     * right after addAll, so it reads from the newest page.
     */
    private void updateLastChannelId() {
        lastChannelId = NumberUtils.toLong(recyclerViewWrapper.getAdapter().getItemData(
                WeMediaChannel.class, recyclerViewWrapper.getAdapter().getItemCount() - 2
        ).getC_id());
    }

    /**
     * Asks for 20 hot channels after lastId and unwraps each response to its data list; the 20
     * matches the short-page check in onChannelsLoaded.
     */
    private f.c_2<List<WeMediaChannel>> requestChannels(long lastId) {
        return ApiClient.getInstance().getHotChannels(20, lastId)
                .f(response -> response.getData())
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .a(a(com.i.a.a_2.DESTROY));
    }

    /**
     * Channels not in the list are ignored. Subscribing raises sub_num and sets one icon.
     * Unsubscribing sets the other icon and lowers sub_num, but never below zero.
     */
    public final void onEventMainThread(SubscribeEvents.ChannelSubscribeChanged event) {
        SubscribeItemViewObject temp = (SubscribeItemViewObject) findItemByChannelId(event.channelId);
        if (null == temp) {
            return;
        }
        if (event.subscribed) {
            temp.sub_num++;
            temp.subscribeStatusIconResId = R.mipmap.bj;
        } else {
            temp.subscribeStatusIconResId = R.mipmap.bi;
            if(temp.sub_num > 0) {
                temp.sub_num--;
            }
        }
        recyclerViewWrapper.getAdapter().notifyDataSetChanged();
    }

    private ViewObject findItemByChannelId(int channelId) {
        ViewObject returnItem = null;
        // Linear scan that skips null items and compares each row's c_id, parsed to int, with
        // channelId; it returns the first match or null.
        for (int i = 0; i < recyclerViewWrapper.getAdapter().getItemCount(); i++) {
            if (null == recyclerViewWrapper.getAdapter().getItem(i)) {
                continue;
            }
            int id = NumberUtils.toInt(recyclerViewWrapper.getAdapter().getItemData(WeMediaChannel.class, i).getC_id());
            if (channelId == id) {
                returnItem = recyclerViewWrapper.getAdapter().getItem(i);
                break;
            }
        }
        return returnItem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Stops event delivery to this destroyed activity.
        QEventBus.getEventBus().unregister(this);
    }
}
