package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelModel;

import common.utils.model.ModelBase;

import java.util.List;

final class SubChannelLoadSuccess implements d.c.c_2 {

    private final d.c.b_2 successAction;

    private final d.c.b_2 errorAction;

    private SubChannelLoadSuccess(d.c.b_2 successAction,
                               d.c.b_2 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static d.c.c_2 create(d.c.b_2 successAction,
                               d.c.b_2 errorAction) {
        return new SubChannelLoadSuccess(successAction, errorAction);
    }

    /**
     * Only a response with errno 0 and non-null data replaces the stored channels. Anything else
     * runs the error callback and keeps the old list.
     */
    @Override
    public void call(Object o) {
        ModelBase<List<ChannelModel>> data = (ModelBase<List<ChannelModel>>) o;
        if (data != null && data.getErrno() == 0 && data.getData() != null) {
            // Persisted before the success callback, so getChannels already returns the new data.
            SubChannelRepository.setChannels(data.getData());
            if (successAction != null) {
                successAction.a();
            }
        } else {
            if (errorAction != null) {
                errorAction.a();
            }
        }
    }
}
