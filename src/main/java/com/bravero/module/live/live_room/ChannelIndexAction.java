/*
 * Action1 bound to one ChannelFragment that casts each emitted value to Integer and hands it to
 * ChannelFragment.access$10500.
 */
package com.bravero.module.live.live_room;

final class ChannelIndexAction implements rx.functions.Action1 {
    private final ChannelFragment fragment;

    private ChannelIndexAction(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ChannelFragment fragment) {
        return new ChannelIndexAction(fragment);
    }

    @Override
    public void call(Object obj) {
        ChannelFragment.access$10500(this.fragment, (Integer) obj);
    }
}
