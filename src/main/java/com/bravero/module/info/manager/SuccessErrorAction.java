/*
 * Final subscriber for ChannelListLoader.loadChannels. It receives the list already unwrapped by
 * ModelDataExtractor, saves it through setChannels and passes the same list to the caller's
 * Action1.
 */
package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelModel;

import java.util.List;

final class SuccessErrorAction implements rx.functions.Action1 {

    private final rx.functions.Action1 successAction;

    private final rx.functions.Action0 errorAction;

    private SuccessErrorAction(rx.functions.Action1 successAction,
                               rx.functions.Action0 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create(rx.functions.Action1 successAction,
                                          rx.functions.Action0 errorAction) {
        return new SuccessErrorAction(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        List<ChannelModel> channels = (List<ChannelModel>) o;
        // A null list, from a response without data, goes to the error action instead.
        if (channels != null) {
            // Replaces the shared list that CacheListAction seeded and persists it as JSON before
            // the caller is notified.
            ChannelListLoader.setChannels(channels);

            if (successAction != null) {
                successAction.call(channels);
            }
        } else {
            if (errorAction != null) {
                errorAction.call();
            }
        }
    }
}
