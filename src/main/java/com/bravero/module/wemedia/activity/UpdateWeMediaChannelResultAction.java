/*
 * Rx action that passes each emitted value, uncast, to
 * WeMediaChannelActivity.onUpdateWeMediaChannelResult, along with the bound activity and an
 * enabled flag captured at creation.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class UpdateWeMediaChannelResultAction implements Action1{

    private final WeMediaChannelActivity activity;
    /**
     * Fixed for each action, so the flag reported is the one given to create and does not depend
     * on the emitted value.
     */
    private final boolean enabled;

    private UpdateWeMediaChannelResultAction(WeMediaChannelActivity activity, boolean enabled){
        this.activity = activity;
        this.enabled = enabled;
    }

    public static Action1 create(WeMediaChannelActivity activity, boolean enabled){
        return new UpdateWeMediaChannelResultAction(activity, enabled);
    }

    @Override
    public void call(Object arg) {
        WeMediaChannelActivity.onUpdateWeMediaChannelResult(activity, enabled, arg);
    }
}
