/*
 * Shows a three-column list of recommended channels for the channel id passed in the intent,
 * titled with the channel name. setContentView finds the views and registers the activity with the
 * channel-like and subscription services it looks up through UrlOpener. onPostInflation then reads
 * the extras, builds the presenter over a RecommendDataSource and starts it. Like and subscribe
 * events from those services make the presenter refresh the list, and onDestroy stops the
 * presenter and unregisters both listeners.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.RecommendDataSource;
import com.bravero.module.info.model.DiscoverRecommendData;

import common.service_interface.IChannelLikeService;
import common.service_interface.IWemediaChannelService;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.widget.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterExport
public class ExploreChannelListActivity extends BaseActivity implements IChannelLikeService.ChannelLikeListener,
        IWemediaChannelService.SubscribeListener {

    private CommonCollectionView recyclerViewWrapper;
    private InfoStreamContract.ListPresenter presenter;
    IChannelLikeService channelLikeService;
    IWemediaChannelService wemediaSubService;
    private String cid;
    private String cname;
    private TextView toolbar_title;

    /**
     * Set by onPause and cleared by onResume, so it is true only while the activity is paused;
     * onChannelLikeStatueChanged reads it to decide whether to refresh.
     */
    private boolean isInBackground = false;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_explore_channel_list);
        toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        // getService may return null, so the listener is registered only when the service exists;
        // onDestroy makes the same null checks before unregistering.
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
        wemediaSubService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaSubService != null) {
            wemediaSubService.registerSubscribeListener(this);
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        if (getIntent() != null) {
            // The extras must be read before initUI and the presenter are built, because both use
            // cname and cid; a missing extra leaves the field null.
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
        }
        // initUI writes to toolbar_title, which setContentView must already have found.
        initUI();
        presenter = createDiscoverChannelPresenter(ExploreChannelListActivity.this, new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }

    private InfoStreamContract.ListPresenter createDiscoverChannelPresenter(final Context context, CollectionViewDelegate view) {
        // The column count is set on the delegate before the presenter is built around it.
        view.setColumnNum(3);
        RecommendDataSource dataSource = new RecommendDataSource(cid);

        // The presenter receives this activity, the delegate as its view, the data source keyed by
        // cid and a ReplaceStrategy.
        return new ExploreChannelListActivity$1(this, view, dataSource, null, new ReplaceStrategy(), context);
    }

    // Updates the item's follow state after a successful like or subscribe request
    static void onLikeResult(DiscoverRecommendData data, boolean isLikeAndSub, ViewObject viewObject, Boolean it) {
        // A false it leaves the item untouched, and because it is unboxed here a null value throws
        // NullPointerException. The follow state becomes 2 when isLikeAndSub is true and 1
        // otherwise, and setData runs before replaceBy so the replacement carries the new state.
        if (it) {
            data.setIsfollow(isLikeAndSub ? 2 : 1);
            viewObject.setData(data);
            viewObject.replaceBy(viewObject);
        }
    }

    private void initUI() {
        // A null cname leaves only the fixed prefix as the title.
        toolbar_title.setText("探索" + (cname == null ? "" : cname));
        View layout_back = findViewById(AppResources.IdRes.layout_back);
        layout_back.setOnClickListener(ExploreChannelClickListener.create(this));
    }

    static void onBackClick(ExploreChannelListActivity activity, View v) {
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
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in onPostInflation, so it is still null if the activity is
        // destroyed before that ran.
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
        if (presenter != null) {
            // Like changes refresh the list only while the activity is paused; while it is in the
            // foreground the notification is ignored here.
            if (isInBackground) {
                presenter.refresh(true);
            }
        }
    }

    @Override
    public void onSubscribeComplete(String cid, boolean isSuccessful) {
        if (presenter != null) {
            // The list refreshes after every subscribe completion, whether or not isSuccessful is
            // true; unsubscribe below behaves the same.
            presenter.refresh(true);
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccessful) {
        if (presenter != null) {
            presenter.refresh(true);
        }
    }

}
