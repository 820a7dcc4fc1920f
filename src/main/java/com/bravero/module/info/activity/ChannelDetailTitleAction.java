/*
 * Rx callback that casts each emitted value to String and passes it, with the activity captured at
 * creation, to ChannelDetailActivity.onTitleLoaded.
 */
package com.bravero.module.info.activity;

final class ChannelDetailTitleAction implements rx.functions.Action1 {
    private final ChannelDetailActivity activity;
    private ChannelDetailTitleAction(ChannelDetailActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(ChannelDetailActivity activity) { return new ChannelDetailTitleAction(activity); }
    @Override
    public void call(Object title) { ChannelDetailActivity.onTitleLoaded(activity, (String) title); }
}
