package com.bravero.module.info.manager;

import com.bravero.module.info.model.Channel;

import common.utils.model.ModelBase;

import java.util.List;

final class ChannelListSuccess implements d.c.c_2 {

    private final d.c.b_2 successAction;

    private final d.c.b_2 errorAction;

    private ChannelListSuccess(d.c.b_2 successAction,
                               d.c.b_2 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static d.c.c_2 create(d.c.b_2 successAction,
                               d.c.b_2 errorAction) {
        return new ChannelListSuccess(successAction, errorAction);
    }

    /**
     * Needs errno 0 and non-null data. Otherwise the stored channels stay as they were and the
     * error callback runs.
     */
    @Override
    public void call(Object o) {
        ModelBase<List<Channel>> data = (ModelBase<List<Channel>>) o;
        if (data != null && data.getErrno() == 0 && data.getData() != null) {
            ChannelListRepository.setChannels(data.getData());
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
