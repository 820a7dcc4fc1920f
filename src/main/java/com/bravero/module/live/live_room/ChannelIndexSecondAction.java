/*
 * Action1 bound to one ChannelFragment that casts each emitted value to Integer and forwards it to
 * ChannelFragment.access$10600.
 */
package com.bravero.module.live.live_room;

final class ChannelIndexSecondAction implements rx.functions.Action1 {
    private final ChannelFragment fragment;

    private ChannelIndexSecondAction(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ChannelFragment fragment) {
        return new ChannelIndexSecondAction(fragment);
    }

    @Override
    public void call(Object obj) {
        ChannelFragment.access$10600(this.fragment, (Integer) obj);
    }
}
