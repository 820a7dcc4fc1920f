/*
 * Lists the products in the showcase and lets the user open the add-products page. Products are
 * fetched through LiveProductRepository every time the screen resumes, so returning from the add
 * page reloads them. On success the adapter gets the repository's cached list and the loading,
 * no-network and empty views are switched to match. On failure the no-network view is shown, and
 * tapping it retries.
 */
package com.bravero.module.live.activity;

import com.bravero.annotation.RouterExport;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common.videosdk.liveshop.LiveProductAdapter;
import com.bravero.common.videosdk.liveshop.LiveProductRepository;
import com.bravero.module.live.R;
import com.bravero.router.UrlOpener;

import common.utils.widget.base.BaseActivity;

/**
 * 橱窗商品页面
 */
@RouterExport
public class ShowWindowActivity extends BaseActivity {

    RecyclerView productList;
    View emptyView;
    View noNetView;
    View loadingView;
    private TextView addProductsView;
    private LinearLayoutManager layoutManager;
    LiveProductAdapter productAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_window);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadProducts();
    }

    /**
     * 请求橱窗商品列表数据
     */
    final void loadProducts() {
        loadingView.setVisibility(View.VISIBLE);
        // The success path in onProductsLoaded reads the products back from the repository cache
        // rather than from a callback argument.
        LiveProductRepository.fetchProducts("", ShowWindowActionOne.create(this), ShowWindowActionTwo.create(this));
    }

    /**
     * Content is touched only when both the adapter and the list exist. A non-empty cache replaces
     * the list and scrolls it to the top; an empty one shows the empty view.
     */
    static void onProductsLoaded(ShowWindowActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.noNetView.setVisibility(View.GONE);
        if (activity.productAdapter != null && activity.productList != null) {
            if (LiveProductRepository.getCachedProducts().size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.productAdapter.setProducts(LiveProductRepository.getCachedProducts());
                activity.productList.scrollToPosition(0);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves the current list untouched and shows the no-network view, whose click calls
     * loadProducts again.
     */
    static void onProductsLoadFailed(ShowWindowActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.noNetView.setVisibility(View.VISIBLE);
    }


    private void initViews() {
        addProductsView = (TextView) findViewById(R.id.add_products);
        productList = (RecyclerView) findViewById(R.id.recycler_show_window);

        noNetView = findViewById(R.id.no_net_layout);
        loadingView = findViewById(R.id.loading_layout);
        emptyView = findViewById(R.id.empty_layout);

        noNetView.setOnClickListener(ShowWindowClickOne.create(this));
        findViewById(R.id.layout_back).setOnClickListener(ShowWindowClickTwo.create(this));
        addProductsView.setOnClickListener(ShowWindowClickThree.create(this));

        // The adapter starts in the not-living state, and its product events go to the listener
        // built from this activity.
        productAdapter = new LiveProductAdapter(this, LiveProductAdapter.STATUS_NOT_LIVING, ShowWindowProductListener.create(this));
        layoutManager = new LinearLayoutManager(this);
        productList.setLayoutManager(layoutManager);
        productList.setAdapter(productAdapter);

    }

    static void onNoNetClick(ShowWindowActivity activity, View v) {
        activity.loadProducts();
    }

    static void onBackClick(ShowWindowActivity activity, View v) {
        activity.finish();
    }

    /**
     * Opens the add-products page through the router; because onResume reloads, the list is
     * refreshed when the user comes back.
     */
    static void onAddProductsClick(ShowWindowActivity activity, View v) {
        UrlOpener.open(activity, "live", "add_products", null);
    }

}
