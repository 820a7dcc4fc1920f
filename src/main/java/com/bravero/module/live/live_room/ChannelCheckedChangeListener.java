/*
 * Checked-change listener that forwards the toggled button and its new checked state to
 * ChannelFragment.access$9300, together with the fragment given at creation.
 */
package com.bravero.module.live.live_room;

import android.widget.CompoundButton;

final class ChannelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ChannelFragment fragment;

    private ChannelCheckedChangeListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(ChannelFragment fragment) {
        return new ChannelCheckedChangeListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The state is passed as received, so both checking and unchecking reach the fragment.
        ChannelFragment.access$9300(this.fragment, compoundButton, isChecked);
    }
}
