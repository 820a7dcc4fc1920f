/*
 * Lists the channels of one category, taken from the cid and cname intent extras. After inflation
 * it reads the extras, looks up the channel-like and wemedia subscribe services and registers
 * itself with each. It then sets the toolbar title and builds and starts a presenter over a
 * single-column collection view, with a category data source and a group merge strategy. Like and
 * subscribe notifications refresh the list only while the screen is paused, so changes made on
 * other screens show on return. onDestroy stops the presenter and unregisters both listeners.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.DiscoverCategoryDataSource;
import com.bravero.router.UrlOpener;

import common.service_interface.IChannelLikeService;
import common.service_interface.IWemediaChannelService;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.widget.base.BaseActivity;

@RouterExport
public class DiscoverChannelCategoryListActivity extends BaseActivity implements IChannelLikeService.ChannelLikeListener, IWemediaChannelService.SubscribeListener {

    private CommonCollectionView recyclerViewWrapper;
    private boolean isInBackground = false;
    private InfoStreamContract.ListPresenter presenter;
    /**
     * Package-private so the presenter can send like and unlike requests through it. It stays null
     * if the router lookup finds no service, which the register and unregister calls allow for.
     */
    IChannelLikeService channelLikeService;
    private IWemediaChannelService wemediaSubService;
    private TextView toolbar_title;
    /**
     * Starts empty but is replaced by getStringExtra, which yields null when the extra is absent.
     */
    private String cid = "";
    private String cname = "";

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_subscribe_channel_recommend);
        toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The extras must be read before initUI and createDiscoverChannelPresenter, which use
        // cname for the title and cid for the data source.
        if(getIntent() != null){
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
        }
        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        wemediaSubService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
        if (wemediaSubService != null) {
            wemediaSubService.registerSubscribeListener(this);
        }
        initUI();
        // Built after initUI. The delegate wraps the collection view found in setContentView.
        presenter = createDiscoverChannelPresenter(this, new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }

    private InfoStreamContract.ListPresenter createDiscoverChannelPresenter(Context context, CollectionViewDelegate view) {
        // One item per row.
        view.setColumnNum(1);
        DiscoverCategoryDataSource dataSource = new DiscoverCategoryDataSource(cid);
        // Passes this activity twice, as owner and as context, together with no
        // ViewObjectProvider.
        return new DiscoverChannelCategoryListActivity$1(this, view, dataSource, null, new GroupMergeStrategy(), context);
    }

    private void initUI() {
        toolbar_title.setText(cname);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(
                DiscoverCategoryClickListener.create(this)
        );
    }

    // Back button handler behind the toolbar click listener.
    static void onBackClick(DiscoverChannelCategoryListActivity activity, View v) {
        // Sends the back button through the activity's normal back handling.
        activity.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as not shown, so the listener callbacks below know to refresh.
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        if (channelLikeService != null) {
            channelLikeService.unregisterNotify(this);
        }
        if (wemediaSubService != null) {
            wemediaSubService.unregisterSubscribeListener(this);
        }
    }

    @Override
    public void onChannelLikeStatueChanged(String cid, String opCode) {
        // The arguments are ignored, so any like change reported while paused triggers a refresh.
        // Changes made while the screen is shown are left to the presenter's own success
        // callbacks.
        if (presenter != null && isInBackground) {
            presenter.refresh(true);
        }
    }

    @Override
    public void onSubscribeComplete(String cid, boolean isSuccessful) {
        // Refreshes on any subscribe outcome while paused, whether or not it succeeded.
        if (presenter != null && isInBackground) {
            presenter.refresh(true);
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccessful) {
        // Same rule as the subscribe callback, for unsubscribe outcomes.
        if (presenter != null && isInBackground) {
            presenter.refresh(true);
        }
    }
}
