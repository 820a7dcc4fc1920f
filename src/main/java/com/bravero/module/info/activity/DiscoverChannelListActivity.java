/*
 * Shows the top-level discover list under a fixed title. setContentView inflates the layout, finds
 * the toolbar title and collection view, looks up the channel-like and wemedia subscribe services
 * and registers as a listener on each. onPostInflation then builds and starts a presenter over one
 * column, with a DiscoverDataSource and an append merge strategy. While the screen is paused, like
 * and subscribe notifications refresh the list, so changes from other screens show on return.
 * onDestroy stops the presenter and unregisters before the base teardown runs.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.AppendStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.DiscoverDataSource;
import com.bravero.router.UrlOpener;

import common.service_interface.IChannelLikeService;
import common.service_interface.IWemediaChannelService;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "发现")
@RouterExport
public class DiscoverChannelListActivity extends BaseActivity implements IChannelLikeService.ChannelLikeListener, IWemediaChannelService.SubscribeListener {

    private CommonCollectionView recyclerViewWrapper;
    private boolean isInBackground = false;
    private InfoStreamContract.ListPresenter presenter;
    /**
     * Package-private so the presenter can read it for recommend likes; null when the router has
     * no such service.
     */
    IChannelLikeService channelLikeService;
    private IWemediaChannelService wemediaSubService;
    private TextView toolbar_title;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_subscribe_channel_recommend);
        // Services are looked up and listeners registered here, before the presenter exists, which
        // is why the callbacks check presenter for null.
        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        wemediaSubService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
        if (wemediaSubService != null) {
            wemediaSubService.registerSubscribeListener(this);
        }
        initUI();
    }

    private void initUI() {
        // Views are found only after setContentView has inflated the layout. onPostInflation later
        // wraps recyclerViewWrapper.
        toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        toolbar_title.setText(AppResources.StringRes.discover);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(
                ChannelListInitClickListener.create(this)
        );
    }

    // Back button handler behind the toolbar click listener.
    static void onBackClick(DiscoverChannelListActivity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Relies on setContentView having already set recyclerViewWrapper.
        presenter = createDiscoverChannelPresenter(this, new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy here.
        if (presenter != null) {
            presenter.stop();
        }
        if (channelLikeService != null) {
            channelLikeService.unregisterNotify(this);
        }
        if (wemediaSubService != null) {
            wemediaSubService.unregisterSubscribeListener(this);
        }
        super.onDestroy();
    }

    private InfoStreamContract.ListPresenter createDiscoverChannelPresenter(Context context, CollectionViewDelegate view) {
        // One item per row.
        view.setColumnNum(1);
        DiscoverDataSource dataSource = new DiscoverDataSource();
        // Uses an append merge strategy and a data source with no category id, unlike the category
        // list.
        return new DiscoverChannelListActivity$1(this, view, dataSource, null, new AppendStrategy(), context);
    }

    @Override
    public void onChannelLikeStatueChanged(String cid, String opCode) {
        if (presenter != null && isInBackground) {
            // Any like change reported while paused refreshes the whole list. Changes made while
            // the screen is shown rely on the presenter's own success callbacks.
            presenter.refresh(true);
        }
    }

    @Override
    public void onSubscribeComplete(String cid, boolean isSuccessful) {
        // Refreshes regardless of isSuccessful.
        if (presenter != null && isInBackground) {
            presenter.refresh(true);
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccessful) {
        if (presenter != null && isInBackground) {
            presenter.refresh(true);
        }
    }
}
