/*
 * Supplies a media channel by id as an RxJava stream, using a local copy when it can and the
 * network otherwise. The current user's own channel is kept in WeMediaChannelStore and other
 * channels in an LRU cache, and isSelf chooses between them on each read and write. With
 * avoidCache false, a matching cached copy is emitted alone; otherwise the call repeats with
 * avoidCache true, which emits any matching cached copy first, then the network result, and saves
 * that result. Results are delivered on the Android main thread.
 */
package com.bravero.module.wemedia.channel;

import android.support.v4.util.LruCache;

import com.bravero.account.user.UserSession;

import common.utils.cache.WeMediaChannelStore;
import common.utils.model.ModelBase;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

import rx.Observable;

public class WeMediaChannelRepository {
    private static WeMediaChannelRepository instance;
    /**
     * Keyed by channel id and holding at most 100 channels; the user's own channel is never stored
     * here.
     */
    LruCache<String, WeMediaChannel> channelCache = new LruCache<>(100);

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized WeMediaChannelRepository getInstance() {
        if(instance == null) {
            instance = new WeMediaChannelRepository();
        }
        return instance;
    }

    /**
     * Example: a cached channel whose c_id equals the id is emitted once from the cache. A miss or
     * a different c_id repeats the call with avoidCache true, which emits nothing from the cache
     * and then one network result.
     */
    public Observable<WeMediaChannel> getChannel(String channelId, boolean avoidCache) {
        return !avoidCache ? Observable.just(
                isSelf(channelId)
                        ? WeMediaChannelStore.getInstance().getWeMediaChannel()
                        : channelCache.get(channelId))
                .flatMap((wMediaChannel) -> wMediaChannel != null && wMediaChannel.getC_id() != null && wMediaChannel.getC_id().equals(channelId)
                        ? Observable.just(wMediaChannel).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        : getChannel(channelId, true)) :
                Observable.concat(Observable.just(
                        isSelf(channelId)
                                ? WeMediaChannelStore.getInstance().getWeMediaChannel()
                                : channelCache.get(channelId))
                                .filter((wMediaChannel) -> wMediaChannel != null)
                                .filter((wMediaChannel) -> wMediaChannel.getC_id() != null)
                                .filter((wMediaChannel) -> wMediaChannel.getC_id().equals(channelId)),
                loadChannelFromNet(channelId).doOnNext((wMediaChannel) -> {
                    // A successful response with null data is not stored.
                    if (wMediaChannel != null) {
                        if (isSelf(channelId)) {
                            WeMediaChannelStore.getInstance().saveWeMediaChannel(wMediaChannel);
                        } else {
                            channelCache.put(channelId, wMediaChannel);
                        }
                    }
                })).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * A failed request becomes a null item that the filter drops, so an error ends the stream
     * empty instead of reaching onError.
     */
    private Observable<WeMediaChannel> loadChannelFromNet(String channelId) {
        // The user's own channel comes from getSelfInfo and all others from getUserChannel, both
        // through the same API type.
        return (isSelf(channelId) ?
                ApiClientFactory.getApiOfType(7, ApiService.class).getSelfInfo() :
                ApiClientFactory.getApiOfType(7, ApiService.class).getUserChannel(channelId))
                .onErrorResumeNext(Observable.just((ModelBase<WeMediaChannel>) null))
                .filter((weMediaChannel -> weMediaChannel != null))
                .map((weMediaChannel) -> weMediaChannel.getData())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    /**
     * Follows the same flow as getChannel, but the network step always calls getUserChannel, even
     * for the user's own channel. On a cache miss with avoidCache false, the call still goes to
     * getChannel, not to this method.
     */
    public Observable<WeMediaChannel> getChannelWithRefresh(String channelId, boolean avoidCache) {
        return !avoidCache ? Observable.just(
                isSelf(channelId)
                        ? WeMediaChannelStore.getInstance().getWeMediaChannel()
                        : channelCache.get(channelId))
                .flatMap((wMediaChannel) -> wMediaChannel != null && wMediaChannel.getC_id() != null && wMediaChannel.getC_id().equals(channelId)
                        ? Observable.just(wMediaChannel).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        : getChannel(channelId, true)) :
                Observable.concat(Observable.just(
                        isSelf(channelId)
                                ? WeMediaChannelStore.getInstance().getWeMediaChannel()
                                : channelCache.get(channelId))
                                .filter((wMediaChannel) -> wMediaChannel != null)
                                .filter((wMediaChannel) -> wMediaChannel.getC_id() != null)
                                .filter((wMediaChannel) -> wMediaChannel.getC_id().equals(channelId)),
                        loadChannelFromNetRefresh(channelId).doOnNext((wMediaChannel) -> {
                            // The fetched channel is still saved to the channel store when the id
                            // is the user's own.
                            if (wMediaChannel != null) {
                                if (isSelf(channelId)) {
                                    WeMediaChannelStore.getInstance().saveWeMediaChannel(wMediaChannel);
                                } else {
                                    channelCache.put(channelId, wMediaChannel);
                                }
                            }
                        })).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }




    /**
     * Unlike loadChannelFromNet, this never switches to getSelfInfo; errors likewise end the
     * stream empty.
     */
    private Observable<WeMediaChannel> loadChannelFromNetRefresh(String channelId) {
        return ApiClientFactory.getApiOfType(7, ApiService.class).getUserChannel(channelId)
                .onErrorResumeNext(Observable.just((ModelBase<WeMediaChannel>) null))
                .filter((weMediaChannel -> weMediaChannel != null))
                .map((weMediaChannel) -> weMediaChannel.getData())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    // The logged-in user's own channel is kept in the channel store instead of the LRU cache.
    final boolean isSelf(String channelId) {
        // A logged-out session never counts as self, and when logged in, getReal_uid must not be
        // null for this comparison.
        return !UserSession.isLoggedOut() && UserSession.getCurrentUser().getReal_uid().equals(channelId);
    }


}
