/*
 * Success subscriber for SubChannelRepository.loadChannels. It treats a response as valid only
 * when the response is non-null, its errno is 0 and its data is present.
 */
package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelModel;

import common.utils.model.ModelBase;

import java.util.List;

final class SubChannelLoadSuccess implements rx.functions.Action1 {

    private final rx.functions.Action0 successAction;

    private final rx.functions.Action0 errorAction;

    private SubChannelLoadSuccess(rx.functions.Action0 successAction,
                               rx.functions.Action0 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 successAction,
                               rx.functions.Action0 errorAction) {
        return new SubChannelLoadSuccess(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        ModelBase<List<ChannelModel>> data = (ModelBase<List<ChannelModel>>) o;
        if (data != null && data.getErrno() == 0 && data.getData() != null) {
            // Stores and persists the channels before success runs, so findChannel and
            // getSubChannels see them.
            SubChannelRepository.setChannels(data.getData());
            if (successAction != null) {
                successAction.call();
            }
        } else {
            // Server-side errors reach the same error action as network failures.
            if (errorAction != null) {
                errorAction.call();
            }
        }
    }
}
