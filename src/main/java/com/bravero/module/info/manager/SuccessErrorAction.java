package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelModel;

import java.util.List;

/**
 * A null list runs the error callback instead of the success one.
 */
final class SuccessErrorAction implements d.c.c_2 {

    private final d.c.c_2 successAction;

    private final d.c.b_2 errorAction;

    private SuccessErrorAction(d.c.c_2 successAction,
                               d.c.b_2 errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public static d.c.c_2 create(d.c.c_2 successAction,
                                          d.c.b_2 errorAction) {
        return new SuccessErrorAction(successAction, errorAction);
    }

    @Override
    public void call(Object o) {
        List<ChannelModel> channels = (List<ChannelModel>) o;
        if (channels != null) {
            // The list is stored before notifying, so the success callback already sees it through
            // getChannels.
            ChannelListLoader.setChannels(channels);

            if (successAction != null) {
                successAction.call(channels);
            }
        } else {
            if (errorAction != null) {
                errorAction.a();
            }
        }
    }
}
