/*
 * Success subscriber for ChannelListRepository.loadChannels. It accepts a response only when the
 * response is non-null, its errno is 0 and its data is non-null.
 */
package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelModel;

import common.utils.model.ModelBase;

import java.util.List;

final class ChannelListSuccess implements rx.functions.Action1 {

    private final rx.functions.Action0 successAction;

    private final rx.functions.Action0 errorAction;

    private ChannelListSuccess(rx.functions.Action0 successAction,
                               rx.functions.Action0 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 successAction,
                               rx.functions.Action0 errorAction) {
        return new ChannelListSuccess(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        // The unchecked cast requires a ModelBase that wraps a list of ChannelModel.
        ModelBase<List<ChannelModel>> data = (ModelBase<List<ChannelModel>>) o;
        if (data != null && data.getErrno() == 0 && data.getData() != null) {
            // Stores and persists the list before the success action runs, so that action can read
            // it through getChannels.
            ChannelListRepository.setChannels(data.getData());
            if (successAction != null) {
                successAction.call();
            }
        } else {
            // A non-zero errno or missing data reaches the same error action as a network failure.
            if (errorAction != null) {
                errorAction.call();
            }
        }
    }
}
