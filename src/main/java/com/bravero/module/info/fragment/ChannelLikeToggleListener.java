/*
 * Toggles the disliked-channel list of a ChannelLikeFragment by flipping its expanded flag, then
 * showing or hiding the list and switching the title text to match.
 */
package com.bravero.module.info.fragment;

import android.view.View;

import com.bravero.module.info.AppResources;

final class ChannelLikeToggleListener implements View.OnClickListener {
    private final ChannelLikeFragment channelLikeFragment;

    private ChannelLikeToggleListener(ChannelLikeFragment channelLikeFragment) {
        this.channelLikeFragment = channelLikeFragment;
    }

    public static View.OnClickListener create(ChannelLikeFragment channelLikeFragment) {
        return new ChannelLikeToggleListener(channelLikeFragment);
    }

    @Override
    public void onClick(View view) {
        // e.g. from true: expanded becomes false, the list goes GONE and the title shows
        // dislike_channel_visible; a second tap restores both.
        channelLikeFragment.expanded = !channelLikeFragment.expanded;
        channelLikeFragment.dislikeRecyclerView.setVisibility(channelLikeFragment.expanded ? View.VISIBLE : View.GONE);
        channelLikeFragment.dislikeTitleView.setText(channelLikeFragment.expanded
                ? AppResources.StringRes.dislike_channel_gone : AppResources.StringRes.dislike_channel_visible);
    }
}
