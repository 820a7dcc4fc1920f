/*
 * Shows a slow-network warning over the player. On bind it starts a one-second poll that reads a
 * transfer speed, from LiveRecordManager when the room is a recording client or from
 * LiveVideoPlayer otherwise, and hands each value to SpeedTextUpdater on the main thread. Polling
 * stops at the host activity's DESTROY event. Recording clients and viewers get different layouts,
 * both expected to contain net_txt and mainview.
 */
package com.bravero.module.live.video_player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.DecoratorContainer;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public class NetSpeedDecorator extends com.bravero.common.videosdk.videoplayer.BaseVideoDialog {

    private String roomId;
    /**
     * Bound in initView and written by SpeedTextUpdater on each slow or recovered reading.
     */
    TextView netText;
    View mainView;
    private com.bravero.common.videosdk.record.LiveRecordManager liveRecordManager;

    public NetSpeedDecorator(String roomId, com.bravero.common.videosdk.record.LiveRecordManager liveRecordManager) {
        this.roomId = roomId;
        this.liveRecordManager = liveRecordManager;
    }

    @Override
    public int getLayoutId() {
        // The room is looked up twice; a missing room is treated as a viewer and gets the viewer
        // layout.
        if (com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId) != null && com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            return com.bravero.module.live.LiveResources.layout.player_net_info;
        } else {
            return com.bravero.module.live.LiveResources.layout.player_net_info_viewer;
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    protected boolean isLandscapeOnly() {
        return false;
    }

    @Override
    public boolean isAutoShowControls() {
        return true;
    }

    @Override
    protected void bindViews(final DecoratorContainer container) {
        super.bindViews(container);

        if (com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId) != null && com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            startSpeedMonitor();
        } else {
            // Viewers are monitored only when a player instance and current stream exist and the
            // stream type is not 7; otherwise no poll starts and the warning view is never
            // touched.
            if (com.bravero.common.videosdk.videoplayer.LiveVideoPlayer.getInstance() != null
                    && com.bravero.common.videosdk.videoplayer.LiveVideoPlayer.getInstance().getCurrentStream() != null
                    && com.bravero.common.videosdk.videoplayer.LiveVideoPlayer.getInstance().getCurrentStream().getStream_type() != 7) {
                startSpeedMonitor();
            }
        }
    }

    @Override
    public void initView(ViewGroup decoratorView) {
        super.initView(decoratorView);

        netText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.net_txt);
        mainView = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.mainview);
    }

    /**
     * Number of consecutive readings at or below 16, updated by SpeedTextUpdater; reset to 0 by a
     * faster reading or after the warning is shown.
     */
    int slowCount = 0;

    /**
     * The dialog's context must be castable to RxAppCompatActivity, and updates stop at its DESTROY
     * event.
     */
    public void startSpeedMonitor() {
        // 每隔1秒获取一次网速, 并更新Text
        Observable.interval(1L, TimeUnit.SECONDS)
                .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getContext()).<Long>bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .flatMap(SpeedObservableFunc.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) // Make the following executed in UI Thread.
                .subscribe(SpeedTextUpdater.create(this),
                        ThrowablePrinter.getInstance());
    }

    final Observable<Long> createSpeedObservable() {
        // Reports 0 when the room is a recording client but no LiveRecordManager was given.
        long speed = 0;
        if (com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId) != null && com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            if (liveRecordManager != null) {
                speed = liveRecordManager.getTransportSpeed();
            }
        } else {
            // The viewer path relies on bindViews having confirmed that
            // LiveVideoPlayer.getInstance() and its current stream existed before the poll
            // started.
            speed = com.bravero.common.videosdk.videoplayer.LiveVideoPlayer.getInstance().getExtraValue();
        }
        return Observable.just(Long.valueOf(speed));
    }

}
