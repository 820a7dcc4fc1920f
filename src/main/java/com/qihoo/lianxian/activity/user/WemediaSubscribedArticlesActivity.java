/*
 * Lists articles from followed topics and pages through them with an id window. loadData sends the
 * current maxId and minId; onDataLoaded appends the results and widens the window through
 * updateMaxIds. noMoreData and loading are shared between the load and error callbacks and decide
 * whether a further load-more is sent. A fresh load zeroes both ids and lets the first page fill
 * them again. The footer's loading, gone and error states are set along the same paths.
 */
package com.qihoo.lianxian.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DisplayUtils;
import com.bravero.bjtime.R;
import com.bravero.widget.toptoast.TopToast;
import com.qihoo.lianxian.adapter.news.NewsAdapter;
import com.qihoo.lianxian.launcher.NewsDetailLauncher;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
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

public class WemediaSubscribedArticlesActivity extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.hq)
    RecyclerViewWrapper recyclerViewWrapper;

    private NewsAdapter newsAdapter;
    private ContentRVLayoutManager layoutManager;
    private GridSpacingDecoration itemDecoration;

    private static String TAG = WemediaSubscribedArticlesActivity.class.toString();

    /**
     * Set on every request and cleared when a page or an error arrives; only load-more checks it,
     * and a refresh always sends.
     */
    private boolean loading = false;

    private int maxId = 0;//已加载的最大文章id
    private int minId = 0;    //最小文章id
    /**
     * Set when a page returns fewer than 10 items or none; load-more then hides the footer instead
     * of sending a request.
     */
    private boolean noMoreData = false;


    @Override
    protected void initContent() {
        setContentView(R.layout.bf);
        ButterKnife.bind(this);
        QHStatAgent.onEvent(this,"zpd_sjh_dynamic_state");//时间号动态访问量
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolBar.setTitle("时间号动态");
        mToolBar.setNavigationOnClickListener(this::onNavigationClick);

        initRecyclerView();
        loadData(false);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void initRecyclerView() {
        recyclerViewWrapper.setBackgroundColor(Color.parseColor("#ffffff"));

        NewsAdapter.NewsAdapterCallback callback = this::onItemClick;
        // Style 0, matching the single column and 8dp spacing below.
        newsAdapter = new NewsAdapter(this, 0, callback);
        newsAdapter.setFooterEnabled(false);
        layoutManager = new ContentRVLayoutManager(this, getSpanCount(), newsAdapter);
        recyclerViewWrapper.setLayoutManager(layoutManager);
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

            @Override
            public boolean onRetry() {
                // Rebuilds the id window from everything already shown before retrying. After a
                // failed refresh has zeroed both ids, this lets the retry continue from the data
                // still on screen.
                boolean handled = false;
                if (newsAdapter != null && newsAdapter.getData() != null) {
                    updateMaxIds(newsAdapter.getData());
                    loadData(true);
                    handled = true;
                }

                return handled;
            }
        });

        recyclerViewWrapper.setErrorViewClickListener(this::onRefresh);
    }

    private void onItemClick(final View view, int position) {
        QHStatAgent.onEvent(this,"zpd_sjh_dynamic_state_item");
        NewsItemModel newsItem;

        // Positions that map outside the data list return without launching anything.
        int pos = newsAdapter.getDataPosition(position);
        if (pos >= 0 && pos < newsAdapter.getData().size()) {
            newsItem = newsAdapter.getData().get(pos);
        } else {
            newsItem = null;
        }

        if (newsItem == null) {
            return;
        }

        NewsDetailLauncher.launch(this, newsItem, null);
    }

    final void reloadData() {
        loadData(false);
    }

    final void onLoadMore(int firstCompletelyVisibleItem, int lastVisibleItem) {
        loadData(true);
    }

    private void onRefresh(View view) {
        if (recyclerViewWrapper != null) {
            newsAdapter.clear();
            loadData(false);
            recyclerViewWrapper.showContent();
        }
    }

    private int getSpanCount() {
        int spanCount;

        spanCount = 1;

        return spanCount;
    }

    private int getItemSpacing() {
        int itemSpacing;

        itemSpacing = DisplayUtils.dpToPx(8);
        return itemSpacing;
    }

    private void loadData(boolean isAddMore) {
        // A refresh zeroes the id window and shows the footer's loading state, and it is sent even
        // while another request is pending.
        if (!isAddMore) {
            maxId = 0;
            minId = 0;
            newsAdapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.loading);
        }
        else{
            // While a page is on its way, load-more sends nothing: the ids move on only when it
            // returns.
            if(loading){
                return;
            }
            if(noMoreData){
                newsAdapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.gone);
                return ;
            }
            else{
                newsAdapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.loading);
            }
        }

        loading = true;
        // onRefreshDone clears loading on success and onLoadError on failure; logError then prints
        // the error.
        requestArticles(maxId,minId)
                .doOnNext(this::onRefreshDone)
                .doOnError(this::onLoadError)
                .subscribe(models -> onDataLoaded(isAddMore, models), WemediaSubscribedArticlesActivity::logError);
    }

    /**
     * A refresh's result replaces the list, and an empty one calls showLoading.
     */
    private void onDataLoaded(boolean isAddMore, List<NewsItemModel> models) {
        if (!isAddMore) {
            newsAdapter.clear();
            if (models.size() == 0) {
                recyclerViewWrapper.showLoading();
            }
        }
        if (models.size() > 0) {
            newsAdapter.addData(models);
            newsAdapter.notifyDataSetChanged();
            // The window grows to include the new ids before the next load-more reads it.
            updateMaxIds(models);
            // Example: 10 items keeps load-more on; 6 items hides the footer and stops further
            // load-more until a later page brings 10 or more.
            if(models.size()<10){
                newsAdapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.gone);
                noMoreData = true;
            }
            else {
                noMoreData = false;
            }
        } else {
            noMoreData = true;
            newsAdapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.gone);
        }
    }

    private void onRefreshDone(List<NewsItemModel> models) {
        // Clears loading before onDataLoaded runs, since doOnNext fires ahead of the subscriber.
        loading = false;
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.hideContent();
            recyclerViewWrapper.setRefreshing(false);
        }
    }

    private void onLoadError(Throwable throwable) {
        loading = false;
        recyclerViewWrapper.hideContent();
        recyclerViewWrapper.setRefreshing(false);
        newsAdapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.error);
        TopToast.show(recyclerViewWrapper, getResources().getString(R.string.hs));
        // With at most one item in the adapter, the error view replaces the list; otherwise only
        // the footer error state and the toast show.
        if (newsAdapter.getData() == null || newsAdapter.getData().size() <= 1) {
            recyclerViewWrapper.showError();
        }
    }

    private static void logError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy.
        QEventBus.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        QEventBus.getEventBus().unregister(this);
    }

    /**
     * Parses each string id and keeps the largest as maxId and the smallest as minId; 0 means
     * unset, so the first id seeds both. Example: ids 42, 57, 40 on a zeroed window give maxId 57
     * and minId 40. A non-numeric id throws NumberFormatException.
     */
    private void updateMaxIds(List<NewsItemModel> models) {
        for(NewsItemModel model : models){
            int articleId = Integer.parseInt(model.getId());
            if(maxId == 0 || maxId < articleId){
                maxId = articleId;
            }
            if(minId == 0 || minId > articleId){
                minId = articleId;
            }
        }
    }
    /**
     * Sends the current window, and toDataList unwraps the response into the article list.
     */
    private Observable<List<NewsItemModel>> requestArticles(int maxId, int minId) {
        return ApiClient.getInstance().getSubscribedArticles(maxId, minId)
                .subscribeOn(Schedulers.io()) //observe发射过程运行在I/O线程
                .observeOn(AndroidSchedulers.mainThread()) //回调onNext, onError,onComplete等代码运行在主线程中。
                .flatMap(WemediaSubscribedArticlesActivity::toDataList);
    }

    @SuppressWarnings("unchecked")
    private static Observable<List<NewsItemModel>> toDataList(ModelBase requestResult) {
        return Observable.just((List<NewsItemModel>) requestResult.getData());
    }

}
