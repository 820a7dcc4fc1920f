/*
 * Loads channel or media data for a category ID with an isLocal flag, each emitted as an
 * Observable<Object>. Subscribes and unsubscribes by article ID. Registered SubscribeListeners
 * receive the article ID and a success flag for each completed subscribe or unsubscribe.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

import rx.Observable;

@RouterExport
public interface IWemediaChannelService {

    Observable<Object> getWemediaChannel(String categoryId, boolean isLocal);

    Observable<Object> getTimeMedia(String categoryId, boolean isLocal);

    Observable<Boolean> subscribeChannel(String articleId);
    Observable<Boolean> unSubscribeChannel(String articleId);

    void registerSubscribeListener(SubscribeListener listener);
    void unregisterSubscribeListener(SubscribeListener listener);

    public interface SubscribeListener {
        void onSubscribeComplete(String articleId, boolean success);
        void onUnsubscribeComplete(String articleId, boolean success);
    }
}
