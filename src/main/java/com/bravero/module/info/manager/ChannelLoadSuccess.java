/*
 * Success subscriber for ChannelManager.loadChannels. It splits one ChannelList response into the
 * like, dislike and tab lists, and each setter persists its own list.
 */
package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelList;

import common.utils.model.ModelBase;

final class ChannelLoadSuccess implements rx.functions.Action1 {

    private final rx.functions.Action0 successAction;

    private final rx.functions.Action0 errorAction;

    private ChannelLoadSuccess(rx.functions.Action0 successAction,
                               rx.functions.Action0 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 successAction,
                               rx.functions.Action0 errorAction) {
        return new ChannelLoadSuccess(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        ModelBase<ChannelList> data = (ModelBase<ChannelList>) o;
        // Requires a non-null response with errno 0 and data; otherwise only the error action runs
        // and the stored lists stay as they were.
        if (data != null && data.getErrno() == 0 && data.getData() != null) {
            ChannelManager.setLikeList(data.getData().getLike());
            // The response's all list becomes the dislike list.
            ChannelManager.setDislikeList(data.getData().getAll());
            ChannelManager.setTabList(data.getData().getTab());
            // Runs after all three setters, so the success action sees the new lists.
            if (successAction != null) {
                successAction.call();
            }
        } else {
            if (errorAction != null) {
                errorAction.call();
            }
        }
    }
}
