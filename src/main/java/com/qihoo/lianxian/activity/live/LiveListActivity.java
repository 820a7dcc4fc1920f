/*
 * Shows a paged list of live news items for the column and channel passed in the launching Intent.
 * initContentView binds the views, sets up the toolbar and list callbacks, then requests the first
 * page. loadPage fetches the page held in the page field, turns each NewsItemModel into a
 * ViewObject through the adapter, and hands the results to showItems, onLoadError and
 * stopRefreshing. Pull-to-refresh resets page to 1, while load-more and retry reuse the current
 * number, which only showItems advances.
 */
package com.qihoo.lianxian.activity.live;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.config.ViewObjectConfig;
import com.bravero.common_recyclerview_adapter.factory.MultiTypeAdapter;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import java.util.List;

public class LiveListActivity extends BaseSlidingActivity {
    String columnId;
    String channelId;
    String title = "";
    private MultiTypeAdapter adapter;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;

    @Bind(R.id.c5)
    CommonCollectionView recyclerView;
    @Bind(R.id.sy)
    TextView toolbarTitle;
    @Bind(R.id.sx)
    Toolbar liveListToolbar;

    @Override
    protected void initContentView() {
        setContentView(R.layout.eo);
        ButterKnife.bind(this);
        QEventBus.getEventBus().register(this);
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");
        title = intent.getStringExtra("title");
        channelId = intent.getStringExtra("channel_cid");
        initToolbar();
        initRecyclerView();
        recyclerView.setLoadingState(0);
        // The adapter must exist with NewsItemModel registered before loadPage runs, because
        // toViewObject uses it to build every row.
        adapter = new MultiTypeAdapter();
        adapter.register(NewsItemModel.class, NewsItemViewObjectCreator.create());
        loadPage();
    }

    private void initToolbar() {
        liveListToolbar.setNavigationIcon(R.drawable.k8);
        liveListToolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbarTitle.setText(title);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void initRecyclerView() {
        recyclerView.setDefaultOnRefreshListener(this::resetAndLoad);
        recyclerView.enableLoadMore();
        recyclerView.getFooterView().setFullText("暂无更多消息");
        // Both this list callback and the footer listener below call loadPage; only this path
        // first switches the footer to its loading status.
        recyclerView.setOnLoadMoreListener(new CommonCollectionView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int i1, int i2) {
                recyclerView.getFooterView().setStatus(LoadMoreFooterView.Status.loading);
                loadPage();
            }

            @Override
            public void onLoadMore(int i) {

            }
        });
        recyclerView.setErrorViewClickListener(this::onRetryClick);
        recyclerView.getFooterView().setFooterListener(new LoadMoreFooterView.LoadMoreListener() {
            @Override
            public boolean shouldInterceptLoadMore() {
                return false;
            }

            @Override
            public boolean onLoadMore() {
                loadPage();
                return true;
            }
        });
    }

    /**
     * Resetting to 1 makes the next successful load replace the shown items instead of appending
     * to them.
     */
    final void resetAndLoad() {
        page = 1;
        loadPage();
    }

    private void onRetryClick(View v) {
        // unbind in onDestroy sets recyclerView to null, so a click that arrives afterwards does
        // nothing.
        if (recyclerView != null) {
            recyclerView.setLoadingState(0);
            loadPage();
        }
    }

    private void loadPage() {
        ApiClient.getInstance()
                .getLiveList(columnId, page, channelId)
                .b(f.h.a_2.d())
                .a(bindToLifecycle())
                .f(AuthorImageCallbackPrimary.create())
                .d(AuthorImageCallbackSecondary.create())
                .f(this::toViewObject)
                .b(LiveListActivity::isNotNull)
                .n()
                .a(f.a.b.a_2.a())
                .a(this::showItems, this::onLoadError, this::stopRefreshing);
    }

    private ViewObject toViewObject(NewsItemModel model) {
        return adapter.createViewObject(model, this, ViewObjectConfig.getDefault());
    }

    private static Boolean isNotNull(ViewObject v) {
        return v != null;
    }

    private void showItems(List<ViewObject> values) {
        // a page with other than 10 items is treated as the last one
        recyclerView.getFooterView().setStatus(values.size() == 10 ? LoadMoreFooterView.Status.idle : LoadMoreFooterView.Status.full);
        // Example: a first page of 10 items replaces the list, leaves the footer idle and sets
        // page to 2; a following page of 4 items is appended, marks the footer full and sets page
        // to 3.
        if (page == 1) {
            recyclerView.getAdapter().setItems(values);
        } else {
            recyclerView.getAdapter().addItems(values);
        }
        page++;
        // The loading state follows the total item count after the merge, not this page's size, so
        // an empty later page keeps the list shown.
        if (recyclerView.getAdapter().getItems().size() == 0) {
            recyclerView.setLoadingState(3);
        } else {
            recyclerView.setLoadingState(1);
        }
    }

    final void stopRefreshing() {
        recyclerView.setRefreshing(false);
    }

    private void onLoadError(Throwable err) {
        err.printStackTrace();
        // page is not incremented on error, so the next load-more or retry asks for the same page
        // again; with no items the whole view shows the error state, otherwise only the footer
        // does.
        if (recyclerView.getAdapter().getItems().size() == 0) {
            recyclerView.setLoadingState(2);
        } else {
            recyclerView.getFooterView().setStatus(LoadMoreFooterView.Status.error);
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }
}
