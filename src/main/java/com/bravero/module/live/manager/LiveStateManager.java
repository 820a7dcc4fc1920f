package com.bravero.module.live.manager;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.model.LiveDevice;

import common.utils.net.ApiClientFactory;

import rx.Observable;

/**
 * Holds a single live status flag, reached through one shared instance.
 */
public class LiveStateManager {

    private LiveDevice liveDevice = null;
    private boolean status = false;

    public static LiveStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created once, when getInstance first loads this holder class.
     */
    private static class SingletonHolder {

        private static LiveStateManager INSTANCE = new LiveStateManager();
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class LiveStreamDataSource implements InfoStreamDataSource {

        /**
         * Set when a request starts, not when it completes, so it can be earlier than the data it
         * describes.
         */
        private long lastRequestTime;

        public static LiveStreamDataSource create() {
            return new LiveStreamDataSource();
        }

        @Override
        public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
            lastRequestTime = System.currentTimeMillis();
            return buildRequest();
        }

        @Override
        public Observable<Pair<Integer, InfoStreamDataList>> loadPage(final InfoStreamContract.LoadType mode) {
            lastRequestTime = System.currentTimeMillis();
            return buildRequest();
        }

        @Override
        public boolean accepts(Object message) {
            return false;
        }

        @Override
        public long getLastUpdateTime() {
            return lastRequestTime;
        }

        private Observable<Pair<Integer, InfoStreamDataList>> buildRequest() {
            // Stage order matters. NonNullDeviceFilter casts each item to LiveDevice, and
            // ListToPairFunc casts its input to a List of devices, so the stages before each must
            // deliver those types.
            return ApiClientFactory.getApi(LiveApi.class).getLiveDevices()
                    // get data from model
                    .map(ModelDataFunc.getInstance())
                    // run the request in the background
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    // switch to UI Thread
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    // emit each device on its own
                    .flatMap(ListToObservableFunc.getInstance())
                    .filter(NonNullDeviceFilter.getInstance())
                    .cast(Object.class).toList()
                    .g(ListToPairFunc.getInstance());
        }
    }
}
