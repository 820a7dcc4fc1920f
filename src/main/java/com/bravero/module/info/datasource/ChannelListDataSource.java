package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.manager.SubChannelRepository;
import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChannelListDataSource implements InfoStreamDataSource {
    private String currentCid;
    private String currentCname;
    /**
     * Static and shared by all instances; it is served as is once filled, so later changes to its
     * channels persist.
     */
    static List<ChannelModel> cachedChannels = new ArrayList<>();

    public static ChannelListDataSource create(String cid, String cname) {
        ChannelListDataSource dataSource = new ChannelListDataSource();
        dataSource.currentCid = cid;
        dataSource.currentCname = cname;
        return dataSource;
    }

    private ChannelListDataSource() {
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {

        return buildStream();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {

        return null;
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object action) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> buildStream() {

        // When served from the cache, markSelected and moveLocationToTop mutate and reorder the
        // static list itself.
        return fetchChannelList()
                .map(ChannelFilterFunc.create(this))
                .map(LocationSortFunc.create(this))
                .flatMap(SpecialListFlattenFunc.getInstance())
                .cast(Object.class)
                .toList()
                .g(ChannelPairFunc2.getInstance());

    }

    private Observable<List<ChannelModel>> fetchChannelList() {
        // Source order: the cached list, then SubChannelRepository channels copied into the cache,
        // then the network.
        if (cachedChannels != null && cachedChannels.size() > 0) {
            // Clears flags left on these shared objects by an earlier markSelected, so only the
            // current cid ends up selected.
            for (int i = 0; i < cachedChannels.size(); i++) {
                cachedChannels.get(i).setHasSelected(false);
            }

            return Observable.just(cachedChannels);
        } else {
            if (!ActivityUtil.isEmpty(SubChannelRepository.getChannels())) {
                cachedChannels.addAll(SubChannelRepository.getChannels());
                return Observable.just(cachedChannels);
            }
        }

        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getCityChannels()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(SpecialModelDataFunc.getInstance())
                .doOnNext(ChannelCacheAction2.getInstance());
    }

    final List<ChannelModel> markSelected(List<ChannelModel> channels) {
        // Null or empty input yields null.
        if (channels == null || channels.size() == 0) {
            return null;
        }

        // Only sets the flag on a match; flags on other channels stay as they arrived. With
        // duplicate cids the last one wins.
        if (!TextUtils.isEmpty(currentCid)) {
            int selectedPosition = -1;
            for (int i = 0; i < channels.size(); i++) {
                ChannelModel channel = channels.get(i);
                if (channel.getCid().equals(currentCid)) {
                    selectedPosition = i;
                }
            }

            if (selectedPosition != -1) {
                ChannelModel selectChannel = channels.get(selectedPosition);
                selectChannel.setHasSelected(true);
            }
        }
        return channels;
    }

    /**
     * Mutates the given list: the location channel moves to index 0, so [A, B, L] becomes [L, A,
     * B].
     */
    final List<ChannelModel> moveLocationToTop(List<ChannelModel> channels) {
        if (channels == null || channels.size() == 0) {
            return null;
        }
        String locationCid = AppConfigStore.getLocationCid();
        // Without a stored location, fall back to the default location channel.
        if (TextUtils.isEmpty(locationCid)) {
            locationCid = "3bcebc5a14d4828c1599a9388dba9008";
        }
        if (!TextUtils.isEmpty(locationCid)) {
            int selectedPosition = -1;
            for (int i = 0; i < channels.size(); i++) {
                ChannelModel channel = channels.get(i);
                if (channel.getCid().equals(locationCid)) {
                    selectedPosition = i;
                }
            }
            // No match leaves the order unchanged; with duplicate cids only the last one moves.
            if (selectedPosition != -1) {
                ChannelModel channel = channels.remove(selectedPosition);
                channels.add(0, channel);
            }
        }
        return channels;
    }
}
