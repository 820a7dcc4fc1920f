package common.service_interface;

import com.bravero.annotation.RouterExport;

import d.ListObservable;

@RouterExport
public interface IWemediaChannelService {

    /**
     * Items come back typed as Object, so callers must cast them.
     */
    ListObservable<Object> getWemediaChannel(String categoryId, boolean isLocal);

    ListObservable<Object> getTimeMedia(String categoryId, boolean isLocal);

    ListObservable<Boolean> subscribeChannel(String articleId);
    ListObservable<Boolean> unSubscribeChannel(String articleId);

    void registerSubscribeListener(SubscribeListener listener);
    void unregisterSubscribeListener(SubscribeListener listener);

    public interface SubscribeListener {
        /**
         * The success flag lets both outcomes be reported here, with the article ID.
         */
        void onSubscribeComplete(String articleId, boolean success);
        void onUnsubscribeComplete(String articleId, boolean success);
    }
}
