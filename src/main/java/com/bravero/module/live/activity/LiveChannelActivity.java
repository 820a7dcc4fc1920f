/*
 * Shows a feed of live streams for one channel, with the channel id and an optional name taken
 * from the launching intent. An InfoStreamPresenter joins the collection view, a channel data
 * source, the feed renderer and a group merge strategy. It is built in setContentView, started
 * after inflation and stopped on destroy. The screen also listens to the reserve service and
 * refreshes the booking channel when reservations change while it is paused.
 */
package com.bravero.module.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.live.R;
import com.bravero.module.live.channel.ChannelRepository;
import com.bravero.module.live.information_stream.datasource.ChannelDataSource;
import com.bravero.module.live.information_stream.feed.LiveInformationStream;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.ILiveReserveService;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.collection.CollectionViewDelegate;
import common.utils.widget.base.BaseActivity;

/**
 * 直播频道页
 */
public class LiveChannelActivity extends BaseActivity implements ILiveReserveService.LiveReserveListener {

    private InfoStreamPresenter streamPresenter;
    private String channelId;
    /**
     * True between onPause and onResume; onLiveReserveChanged refreshes only while this is set.
     */
    private boolean paused = false;
    private ILiveReserveService reserveService;

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The presenter is created in setContentView, which must run first so that start has an
        // instance to use.
        streamPresenter.start();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_channel);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        findViewById(R.id.layout_back).setOnClickListener(LiveChannelClickHandler.create(this));
        channelId = getIntent().getStringExtra("cid");
        String title = getIntent().getStringExtra("cname");
        // With no name in the intent, the two known channel ids get a string title and log a stat
        // event. Any other id leaves the title empty, so the toolbar text is not set.
        if (TextUtils.isEmpty(title)) {
            if ("book_zb".equals(channelId)) {
                title = getString(R.string.book_live);
                QHStatAgent.onEvent(this, "View_BookingLiveList");
            } else if ("56_zb".equals(channelId)) {
                title = getString(R.string.live_newest);
                QHStatAgent.onEvent(this, "View_NewList");
            }
        }

        if (!TextUtils.isEmpty(title)) {
            toolbar_title.setText(title);
        }
        CommonCollectionView mCollectionView = (CommonCollectionView) findViewById(R.id.collection_view);
        // The channel is looked up by the same cid extra that was read into channelId above.
        streamPresenter = new InfoStreamPresenter(new CollectionViewDelegate(mCollectionView),
                ChannelDataSource.create(ChannelRepository.getOrCreateChannel(getIntent().getStringExtra("cid"), "3", "1")),
                new LiveInformationStream(mCollectionView.getContext(), channelId), new GroupMergeStrategy()) {
            @Override
            public void loadData(LoadType loadType) {
                super.loadData(loadType);
            }
        };

        reserveService = UrlOpener.getService("live", "reserve", ILiveReserveService.class);
        // This registration is balanced by unregisterNotify in onDestroy.
        reserveService.registerNotify(this);
    }

    static void onBackClick(LiveChannelActivity activity, View v) {
        activity.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (streamPresenter != null) {
            streamPresenter.stop();
        }
        if (reserveService != null) {
            reserveService.unregisterNotify(this);
        }
    }

    @Override
    public void onLiveReserveChanged() {
        // Only the booking channel reacts, and only while the screen is paused; a change that
        // arrives while it is in front triggers no refresh.
        if ("book_zb".equals(channelId) && streamPresenter != null && paused) {
            streamPresenter.refresh(true);
        }
    }
}
