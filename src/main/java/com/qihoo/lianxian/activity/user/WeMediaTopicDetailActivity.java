/*
 * Shows one topic's article list with a follow toggle in the toolbar. The topic id, name and
 * follower-count text come in as intent extras written by start and read from initContent;
 * initViews then uses those fields for the title, the follow-state request and the first page
 * load. Pages of 10 are fetched through requestPage, keyed by the pdate of the last item received.
 * loadData, onDataLoaded and onLoadError share the loading flag and the lastPdate cursor, so only
 * one page request runs at a time. Follow and unfollow replies update the subscribed flag and
 * button text, then post a TopicSubscriptionChangedEvent.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DisplayUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.widget.toptoast.TopToast;
import com.qihoo.lianxian.adapter.news.NewsAdapter;
import com.qihoo.lianxian.launcher.NewsDetailLauncher;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.subscription.TopicSubscriptionChangedEvent;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.widget.LayoutManager.ContentRVLayoutManager;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;
import com.qihoo.lianxian.widget.decoration.GridSpacingDecoration;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeMediaTopicDetailActivity extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.hq)
    RecyclerViewWrapper recyclerViewWrapper;

    private NewsAdapter newsAdapter;
    private ContentRVLayoutManager layoutManager;
    private GridSpacingDecoration itemDecoration;

    private int topicId;//热点号id
    private String topicName;//热点号名称
    private String subCountText;//关注人数

    private boolean subscribed = false;//关注状态

    /**
     * Stays 0 in this class, so getSpanCount yields 1 column and getItemSpacing yields 8dp.
     */
    private int sortType = 0; //文章列表样式

    /**
     * Reset to "0" for a first page and set to the last item's pdate after each non-empty page; if
     * that pdate is null, later load-more calls send nothing and mark the list full.
     */
    private String lastPdate = "0";//下一页请求使用
    /**
     * True only when a page came back with exactly 10 items, the page size requested in
     * requestPage.
     */
    private boolean hasMore = false;//判断是否有下一页
    /**
     * Guards loadData against overlapping requests; cleared in onDataLoaded, in onLoadError, or on
     * the early return when no cursor remains.
     */
    private boolean loading = false;

    /**
     * Puts the three values under the keys readIntentExtras reads; subCount is shown as given, in
     * front of the follow suffix in the toolbar subtitle.
     */
    public static void start(Context context, int topicId, String topicName, String subCount) {
        Intent intent = new Intent(context, WeMediaTopicDetailActivity.class);
        intent.putExtra("TOPIC_ID", topicId);
        intent.putExtra("TOPIC_NAME", topicName);
        intent.putExtra("TOPIC_SUB_COUNT", subCount);
        context.startActivity(intent);
    }

    //用于读取此Activity中所需要的intent的extra
    private void readIntentExtras() {
        // Without an intent the activity finishes and the fields keep their defaults: topicId 0,
        // name and count null.
        if (getIntent() != null) {
            topicId = getIntent().getIntExtra("TOPIC_ID", 0);
            topicName = getIntent().getStringExtra("TOPIC_NAME");
            subCountText = getIntent().getStringExtra("TOPIC_SUB_COUNT");
        } else {
            finish();
        }
    }

    @Override
    protected void initContent() {
        // Binding right after setContentView fills mToolBar and recyclerViewWrapper, which
        // initViews uses next.
        setContentView(R.layout.bg);
        ButterKnife.bind(this);

        readIntentExtras();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolBar.setTitle(topicName);
        mToolBar.setSubtitle(subCountText+"关注");
        mToolBar.setNavigationOnClickListener(this::onNavigationClick);
        setupSubscribeButton();

        initRecyclerView();
        loadData(false);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private void initRecyclerView() {
        recyclerViewWrapper.setBackgroundColor(Color.parseColor("#ffffff"));//recycleView整体背景

        NewsAdapter.NewsAdapterCallback callback = this::onItemClick;

        // sortType goes to both the constructor and setStyle; the same value drives the span count
        // and spacing below.
        newsAdapter = new NewsAdapter(this, sortType, callback);
        newsAdapter.setStyle(sortType);
        newsAdapter.setFooterEnabled(false);
        layoutManager = new ContentRVLayoutManager(this, getSpanCount(), newsAdapter);
        recyclerViewWrapper.setLayoutManager(layoutManager);
        // Pull-to-refresh, scroll load-more and the adapter footer all route into loadData, whose
        // loading flag keeps them from overlapping.
        recyclerViewWrapper.setDefaultOnRefreshListener(this::reloadData);
        recyclerViewWrapper.setAdapter(newsAdapter);
        recyclerViewWrapper.setupLoadMore();
        itemDecoration = new GridSpacingDecoration(getSpanCount(), getItemSpacing(), newsAdapter);
        recyclerViewWrapper.addItemDecoration(itemDecoration);
        recyclerViewWrapper.setOnLoadMoreListener(this::onLoadMore);
        newsAdapter.setLoadMoreListener(new LoadMoreFooterView.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                loadData(true);
                return true;
            }

            // Footer retry is not handled here: it returns false and starts no request.
            @Override
            public boolean onRetry() {
                return false;
            }
        });

        // Tapping the error view clears the adapter and starts a fresh first-page load.
        recyclerViewWrapper.setErrorViewClickListener(this::onRefresh);
    }

    private void onItemClick(final View view, int position) {
        // Item type 7 does not open an article: it shows the refresh spinner, scrolls back to the
        // top and reloads the first page.
        switch (newsAdapter.getItemType(position)) {
            case 7:
                recyclerViewWrapper.setRefreshing(true);
                layoutManager.smoothScrollToPosition(recyclerViewWrapper.recyclerView, null, 0);
                loadData(false);
                break;
            default:
                List<NewsItemModel> data = newsAdapter.getData();
                // The adapter position is mapped to a data index; positions that fall outside the
                // data list return without launching anything.
                int pos = newsAdapter.getDataPosition(position);
                NewsItemModel newsItem = null;
                if (pos >= 0 && pos < data.size()) {
                    newsItem = data.get(pos);
                }
                if (newsItem == null) {
                    return;
                }

                NewsDetailLauncher.launch(this, newsItem, null);

                break;
        }
    }

    final void reloadData() {
        loadData(false);
    }

    final void onLoadMore(int firstCompletelyVisibleItem, int lastVisibleItem) {
        loadData(true);
    }

    /**
     * Clearing first means that if the reload fails, onLoadError finds an empty adapter and shows
     * the error view again.
     */
    private void onRefresh(View view) {
        if (recyclerViewWrapper != null) {
            newsAdapter.clear();
            loadData(false);
            recyclerViewWrapper.showContent();
        }
    }

    /**
     * toolbar上的关注按钮初始化
     */
    private void setupSubscribeButton() {
        // Logged-out users get no follow menu and no state request, so subscribed stays false.
        if (!needsLogin()) {
            mToolBar.inflateMenu(R.menu.u);
            findViewById(R.id.x5).setOnClickListener(this::onSubscribeClick);
            // The state request runs on an io thread, so its result is moved to the main thread
            // before it touches the button.
            requestSubscriberIds(topicId, 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::applySubscribeState, Throwable::printStackTrace);
        }
    }

    private void onSubscribeClick(View view) {
        // Asks for the opposite of the current state; subscribed itself changes only when the
        // server replies with errno 0.
        requestSubscription(topicId, !subscribed);
    }

    private void applySubscribeState(List<String> subscriberIds) {
        // Only the first element is read: "1" means followed, and any other value means not
        // followed.
        if (subscriberIds.get(0).equals("1")) {
            subscribed = true;
            ((TextView)findViewById(R.id.x5)).setText(R.string.b5);
        } else {
            subscribed = false;
            ((TextView)findViewById(R.id.x5)).setText(R.string.b7);
        }
    }

    //内部列表需要用到的方法
    private int getSpanCount() {
        int spanCount;

        // sortType 1 gives two columns; every other value, including the default 0, gives one.
        switch (sortType) {
            case 1:
                spanCount = 2;
                break;
            default:
                spanCount = 1;
                break;
        }

        return spanCount;
    }

    private int getItemSpacing() {
        int itemSpacing;

        // sortType 0 spaces items 8dp apart; any other value spaces them 2dp apart.
        switch (sortType) {
            case 0:
                itemSpacing = DisplayUtils.dpToPx(8);
                break;
            default:
                itemSpacing = DisplayUtils.dpToPx(2);
                break;
        }

        return itemSpacing;
    }

    private void loadData(boolean isAddMore) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;

        // A fresh load restarts from cursor "0". Load-more with a null cursor marks the list full
        // and releases the flag without sending a request.
        if (!isAddMore) {
            lastPdate = "0";

        } else {
            if (lastPdate == null) {
                recyclerViewWrapper.setIsFullData(true);
                loading = false;
                return;
            }
        }

        // onRefreshDone runs for each emitted page before onDataLoaded; errors skip both and go to
        // onLoadError.
        requestPage(lastPdate)
                .doOnNext(this::onRefreshDone)
                .subscribe(models -> onDataLoaded(isAddMore, models), this::onLoadError);
    }

    /**
     * Runs for load-more pages as well as refreshes: it calls hideContent and stops the pull
     * spinner.
     */
    private void onRefreshDone(List<NewsItemModel> models) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.hideContent();
            recyclerViewWrapper.setRefreshing(false);
        }
    }

    private void onDataLoaded(boolean isAddMore, List<NewsItemModel> models) {
        loading = false;
        // A first-page result replaces the list; an empty first page calls showLoading instead of
        // leaving the list blank.
        if (!isAddMore) {
            newsAdapter.clear();
            if (models.size() == 0) {
                recyclerViewWrapper.showLoading();
            }
        }

        if (models.size() > 0) {
            newsAdapter.addData(models);
            // Example: 10 items means another page may exist; 7 items marks the list full, though
            // lastPdate still advances to the seventh item's pdate.
            hasMore = models.size() == 10;
            lastPdate = models.get(models.size() - 1).getPdate();

            if (!hasMore) {
                recyclerViewWrapper.setIsFullData(true);
            }

        } else {
            recyclerViewWrapper.setIsFullData(true);
        }
    }

    private void onLoadError(Throwable error) {
        TopToast.show(recyclerViewWrapper, getResources().getString(R.string.hs));
        error.printStackTrace();

        if (recyclerViewWrapper != null && newsAdapter != null) {
            recyclerViewWrapper.setRefreshing(false);
            // The error view replaces the list only when nothing is shown yet; with data on
            // screen, only the toast appears.
            if (newsAdapter.getData() == null || newsAdapter.getData().size() == 0) {
                recyclerViewWrapper.showError();
            }
        }

        // Released last, so a new load can start once the error handling is done.
        loading = false;
    }

    /**
     * Asks for 10 items at the given pdate cursor; bindToLifecycle ties the request to the
     * activity's lifecycle, and results are delivered on the main thread.
     */
    private Observable<List<NewsItemModel>> requestPage(String pdate) {
        return ApiClient.getInstance().getTopicNews(topicId, pdate, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .flatMap(WeMediaTopicDetailActivity::toDataList);
    }

    @SuppressWarnings("unchecked")
    static Observable<List<NewsItemModel>> toDataList(ModelBase requestResult) {
        return Observable.just((List<NewsItemModel>) requestResult.getData());
    }

    private boolean needsLogin() {
        return !UserManager.isLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the null checks on recyclerViewWrapper in onRefreshDone and onLoadError
        // skip view work for late callbacks.
        ButterKnife.unbind(this);
    }

    /**
     * 关注取消关注
     */
    private void requestSubscription(int topicId, boolean doSubscribe) {
        // Both branches deliver replies on the main thread, where the handlers update the button
        // text.
        if (doSubscribe) {
            //关注
            ApiClient.getInstance().subscribeTopic(topicId, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSubscribeSuccess, WeMediaTopicDetailActivity::onSubscribeError);
        } else {
            //取消关注
            ApiClient.getInstance().unsubscribeTopic(topicId, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUnsubscribeSuccess, WeMediaTopicDetailActivity::onUnsubscribeError);
        }
    }

    /**
     * Used as the filter in requestSubscriberIds: a non-zero errno drops the response, so
     * applySubscribeState is not called and the button keeps its menu text.
     */
    private static Boolean isSuccess(ModelBase model) {
        return model.getErrno() == 0;
    }

    private void onSubscribeSuccess(ModelBase model) {
        // errno 0 is success; any other code shows the failure toast and leaves subscribed
        // unchanged.
        if (model.getErrno() == 0) {
            subscribed = true;
            ((TextView)findViewById(R.id.x5)).setText(R.string.b5);
            // Posted on the shared bus only after the local state and button have changed.
            QEventBus.getEventBus().post(new TopicSubscriptionChangedEvent());
        } else {
            ToastUtils.show("关注失败");
        }
    }

    private static void onSubscribeError(Throwable error) {
        ToastUtils.show("关注失败");
        error.printStackTrace();
    }

    private void onUnsubscribeSuccess(ModelBase model) {
        if (model.getErrno() == 0) {
            subscribed = false;
            ((TextView)findViewById(R.id.x5)).setText(R.string.b7);
            // Only unfollow records a stat event; follow does not.
            QHStatAgent.onEvent(getApplicationContext(), "unsubscribetopic");
            QEventBus.getEventBus().post(new TopicSubscriptionChangedEvent());
        } else {
            ToastUtils.show("取消关注失败");
        }
    }

    private static void onUnsubscribeError(Throwable error) {
        ToastUtils.show("取消关注失败");
        error.printStackTrace();
    }

    @SuppressWarnings("unchecked")
    private Observable<List<String>> requestSubscriberIds(int toID, int saType) {
        // A failed lookup is filtered out and completes without emitting; observeOn is left to the
        // caller.
        return ApiClient.getInstance().getSubscriberIds(toID, saType)
                    .filter(WeMediaTopicDetailActivity::isSuccess)
                    .map(result -> (List<String>) result.getData())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle());
    }
}
