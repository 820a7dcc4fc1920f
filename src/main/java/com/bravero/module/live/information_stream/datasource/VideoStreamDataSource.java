/*
 * Loads the playable video streams for one room. Each loadPage or loadFirstPage call records the
 * current time and calls loadStreams. loadStreams records the room through the keep_history
 * HistoryListener service, then requests LiveApi.getVideoPlayStreams. Valid responses are reduced
 * to their data and mapped by StreamMapper into a single page of stream entries.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.router.ServiceRouter;

import common.service_interface.HistoryListener;
import common.utils.net.ApiClientFactory;

import rx.Observable;

public class VideoStreamDataSource implements InfoStreamDataSource {

    private String roomId, type, videoSourceType;
    private long lastLoadTime;
    /**
     * Package-private so StreamMapper can put it in front of each stream's number in the title.
     */
    String title;

    public VideoStreamDataSource(String key, String type, String videoSourceType, String title) {
        this.roomId = key;
        this.type = type;
        this.videoSourceType = videoSourceType;
        this.title = title;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType type) {
        // The load type is not used; every load fetches the full stream list again.
        lastLoadTime = System.currentTimeMillis();
        return loadStreams();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        lastLoadTime = System.currentTimeMillis();
        return loadStreams();
    }

    @Override
    public long getLastUpdateTime() {
        return lastLoadTime;
    }

    @Override
    public boolean accepts(Object item) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadStreams() {
        // This runs when loadStreams is called, before anyone subscribes, and is skipped for a
        // null or empty room id.
        if (!TextUtils.isEmpty(roomId)) {
            HistoryListener historyService = ServiceRouter.getService("info", "keep_history", HistoryListener.class);
            historyService.keepHistory(roomId);
        }

        // subscribeOn makes the subscription to the request happen on the io scheduler, and
        // observeOn moves StreamMapper and everything downstream to the Android main thread.
        return ApiClientFactory.getApiOfType(7, LiveApi.class).getVideoPlayStreams(roomId, roomId, "", "0")
                .filter(ResponseValidator.getInstance())
                .map(ResponseDataExtractor.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(StreamMapper.create(this));
    }
}
