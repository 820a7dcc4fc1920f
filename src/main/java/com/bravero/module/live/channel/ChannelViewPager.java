/*
 * A ViewPager that takes only ChannelPagerAdapter. setAdapter ignores any other adapter and null,
 * and installing an adapter jumps to the first page and asks its fragment to refresh.
 */
package com.bravero.module.live.channel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.bravero.module.live.information_stream.BaseChannelFragment;

public class ChannelViewPager extends ViewPager {

    private ChannelPagerAdapter channelAdapter;

    public ChannelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelViewPager(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter is dropped without notice, and the current adapter stays in place.
        if (adapter != null && adapter instanceof ChannelPagerAdapter) {
            this.setChannelAdapter((ChannelPagerAdapter) adapter);
        }
    }

    public void setChannelAdapter(ChannelPagerAdapter channelAdapter) {
        if (channelAdapter != null) {
            this.channelAdapter = channelAdapter;
            super.setAdapter(this.channelAdapter);
            this.channelAdapter.notifyDataSetChanged();
            this.refreshCurrentFragment();
        }
    }

    private void refreshCurrentFragment() {
        // Moves to page 0 before reading the current fragment, so the refresh always goes to the
        // first channel.
        setCurrentItem(0);
        if (getCurrentFragment() != null) {
            getCurrentFragment().goRefresh(false);
        }
    }

    public BaseChannelFragment getCurrentFragment() {
        // The adapter's getItem returns the cached fragment for the current position. If the pager
        // has not made it yet, getItem builds and caches it now.
        return (BaseChannelFragment) (channelAdapter != null && channelAdapter.getCount() > 0 ? this.channelAdapter.getItem(getCurrentItem()) : null);
    }
}
