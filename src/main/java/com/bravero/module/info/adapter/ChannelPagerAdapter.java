/*
 * Backs a ViewPager with one news-list fragment per channel. Construction builds parallel fragment
 * and title lists from the channel models, and the pager reads pages, count and titles from those
 * lists. Fragments are created eagerly when channels load, not lazily in getItem.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bravero.module.info.model.ChannelModel;
import com.bravero.router.UrlOpener;

import java.util.ArrayList;
import java.util.List;

import common.utils.utils.CollectionUtils;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Context context;
    private List<ChannelModel> channels;

    public ChannelPagerAdapter(FragmentManager fm, Context context, List<ChannelModel> channelTitleList) {
        super(fm);
        this.context = context;
        this.channels = channelTitleList;
        loadChannels(channels);
    }

    /**
     * Rebuilds both lists from scratch. Null channels are skipped in both, so fragments and titles
     * keep the same length and their indexes line up for getItem and getPageTitle. This method
     * does not call notifyDataSetChanged itself.
     */
    void loadChannels(List<ChannelModel> channels) {
        clearLists();
        if (!CollectionUtils.isEmpty(channels)) {
            for (ChannelModel channel : channels) {
                if (channel != null) {
                    createFragment(channel);
                    fragments.add(createFragment(channel));
                    channel.getCname();
                    titles.add(channel.getCname());
                }
            }
        }
    }

    private void clearLists() {
        fragments.clear();
        titles.clear();
    }

    /**
     * Packs the channel's fields into a Bundle and asks UrlOpener for the fragment under "info"
     * and "news_list_fragment". The "from" and "last" entries are the same for every page. With a
     * null channel the bundle stays empty.
     */
    private Fragment createFragment(ChannelModel channel) {
        Bundle bundle = new Bundle();
        if (channel != null) {
            bundle.putString("cid", channel.getCid());
            bundle.putString("cname", channel.getCname());
            bundle.putString("is_paging", channel.getStrategy());
            bundle.putInt("from", 1);
            bundle.putString("channelType", channel.getChannelType());
            bundle.putString("last", "0");
        }
        return UrlOpener.getFragment(context, "info", "news_list_fragment", bundle);
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list returns null instead of failing on get.
        return fragments.size() != 0 ? fragments.get(position) : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as gone on notifyDataSetChanged,
        // so pages are rebuilt after loadChannels runs again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
