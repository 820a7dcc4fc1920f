/*
 * Wraps a ChannelGroupFragment as an rx Action0 that finishes the fragment's host activity when
 * called, so the fragment must still be attached.
 */
package com.bravero.module.live.fragment;

final class FinishActivityAction implements rx.functions.Action0 {
    private final ChannelGroupFragment fragment;

    private FinishActivityAction(ChannelGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(ChannelGroupFragment fragment) {
        return new FinishActivityAction(fragment);
    }

    @Override
    public void call() {
        fragment.getActivity().finish();
    }
}
