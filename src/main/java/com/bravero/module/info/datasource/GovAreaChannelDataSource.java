package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.manager.GovAreaRepository;
import com.bravero.module.info.model.GovAreaChannelData;

import common.utils.cache.AppConfigStore;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel source for the government-area picker. The channel cache is static, so every instance
 * shares it.
 */
public class GovAreaChannelDataSource implements InfoStreamDataSource {
    private String currentCid;
    private String currentCname;
    /**
     * Shared by all instances. It is filled once, either from GovAreaRepository or by
     * SaveChannelsAction after a network load.
     */
    static List<GovAreaChannelData> cachedChannels = new ArrayList<>();

    public static GovAreaChannelDataSource create(String cid, String cname) {
        GovAreaChannelDataSource source = new GovAreaChannelDataSource();
        source.currentCid = cid;
        source.currentCname = cname;
        return source;
    }

    private GovAreaChannelDataSource() {

    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // The load type is ignored, so every page load runs the same channel chain.
        return buildLoadChain();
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
    public boolean accepts(Object obj) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> buildLoadChain() {
        // Selection is marked before the location channel is moved first. Both steps see the whole
        // list before it is handed on and wrapped.
        return loadChannels()
                .map(MarkSelectedFunc.create(this))
                .map(MoveLocationFirstFunc.create(this))
                .flatMap(ListToObservableFunc.getInstance())
                .cast(Object.class)
                .toList()
                .g(WrapChannelsFunc.getInstance());
    }

    private Observable<List<GovAreaChannelData>> loadChannels() {
        Observable<List<GovAreaChannelData>> observable;
        if (cachedChannels != null && cachedChannels.size() > 0) {
            // Cached items are reused objects, so selection flags from an earlier load are cleared
            // before marking again.
            for (int i = 0; i < cachedChannels.size(); i++) {
                cachedChannels.get(i).setHasSelected(false);
            }
            observable = Observable.just(cachedChannels);
        } else if (!ActivityUtil.isEmpty(GovAreaRepository.getGovAreaChannels())) {
            cachedChannels.addAll(GovAreaRepository.getGovAreaChannels());
            observable = Observable.just(cachedChannels);
        } else {
            observable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                    .getGovChannelList()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(ModelDataFunc.getInstance())
                    .map(ChannelListAllFunc.getInstance())
                    .doOnNext(SaveChannelsAction.getInstance());
        }

        return observable;
    }

    /**
     * Returns null for null or empty input. If several channels match currentCname, the last match
     * is selected. With no cname, nothing is selected.
     */
    final List<GovAreaChannelData> markSelected(List<GovAreaChannelData> channels) {
        List<GovAreaChannelData> list = channels;
        if (channels == null || channels.size() == 0) {
            list = null;
        } else {
            int selectedIndex = -1;
            if (!TextUtils.isEmpty(currentCname)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUname().equals(currentCname)) {
                        selectedIndex = i;
                    }
                }
                if (selectedIndex != -1) {
                    list.get(selectedIndex).setHasSelected(true);
                }
            }
        }

        return list;
    }

    /**
     * Moves the channel whose uid matches the location cid to index 0, reordering the given list
     * in place. Returns null for null or empty input.
     */
    final List<GovAreaChannelData> moveLocationFirst(List<GovAreaChannelData> channels) {
        List<GovAreaChannelData> list = channels;
        if (channels == null || channels.size() == 0) {
            list = null;
        } else {
            int locationIndex = -1;
            String cid = AppConfigStore.getLocationCid();
            // A fixed default cid is used when none is stored, so the search below always has an
            // id.
            if (TextUtils.isEmpty(cid)) {
                cid = "3bcebc5a14d4828c1599a9388dba9008";
            }

            if (!TextUtils.isEmpty(cid)) {
                for (int i = 0; i < list.size(); i++) {
                    // If several uids match, the last one is moved. Example: a match at index 3 in
                    // [a,b,c,d] gives [d,a,b,c].
                    if (list.get(i).getUid().equals(cid)) {
                        locationIndex = i;
                    }
                }
                if (locationIndex != -1) {
                    GovAreaChannelData data = list.remove(locationIndex);
                    list.add(0, data);
                }
            }
        }

        return list;
    }
}
