package com.bravero.module.wemedia.module_service;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.channel.WeMediaChannelRepository;

import common.service_interface.IWemediaChannelService;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

/**
 * The "wemedia"/"channel" service: a media channel by its id (from WeMediaChannelRepository, the
 * flag asking for a load past the cache) and subscribing to a media channel, told to the listeners.
 */
@RouterExport
public class WemediaChannelServiceImpl implements IWemediaChannelService {
    private static final int MEDIA_TYPE = 1;

    private final CallbackList<SubscribeListener> listeners = new CallbackList<>();

    @Override
    public Observable<Object> getWemediaChannel(String channelId, boolean avoidCache) {
        return WeMediaChannelRepository.getInstance().getChannel(channelId, avoidCache).map(channel -> (Object) channel);
    }

    @Override
    public Observable<Object> getTimeMedia(String channelId, boolean avoidCache) {
        return WeMediaChannelRepository.getInstance().getChannelWithRefresh(channelId, avoidCache).map(channel -> (Object) channel);
    }

    /**
     * The request goes out at once (callers that only listen never subscribe) and its one answer is
     * kept for those that subscribe.
     */
    @Override
    public Observable<Boolean> subscribeChannel(String channelId) {
        return sent(ApiClientFactory.getApiOfType(7, WemediaApi.class).subscribeMedia(channelId, MEDIA_TYPE)
                .map(result -> result != null && result.getErrno() == 0)
                .onErrorReturn(throwable -> false)
                .doOnNext(success -> listeners.notifyAll(listener -> listener.onSubscribeComplete(channelId, success))));
    }

    @Override
    public Observable<Boolean> unSubscribeChannel(String channelId) {
        return sent(ApiClientFactory.getApiOfType(7, WemediaApi.class).unsubscribeMedia(channelId, MEDIA_TYPE)
                .map(result -> result != null && result.getErrno() == 0)
                .onErrorReturn(throwable -> false)
                .doOnNext(success -> listeners.notifyAll(listener -> listener.onUnsubscribeComplete(channelId, success))));
    }

    private static Observable<Boolean> sent(Observable<Boolean> request) {
        Observable<Boolean> answer = request.cache();
        answer.subscribe(success -> {
        }, Throwable::printStackTrace);
        return answer;
    }

    @Override
    public void registerSubscribeListener(SubscribeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterSubscribeListener(SubscribeListener listener) {
        listeners.remove(listener);
    }
}
