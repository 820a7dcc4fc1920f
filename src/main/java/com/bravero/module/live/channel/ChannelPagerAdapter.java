/*
 * Builds one fragment per channel for a view pager and picks the kind of fragment from each
 * channel's style and cid. getItem is the only place that creates fragments. It caches each
 * fragment by position, and destroyItem removes that entry, so the next request for the position
 * builds a new fragment. getItemPosition marks every page as stale, so notifyDataSetChanged
 * rebuilds all pages from the current list. The icon methods give the "local" style a drawable id
 * and return -1 for every other style.
 */
package com.bravero.module.live.channel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bravero.resources.AppResources;
import com.bravero.router.UrlOpener;
import com.bravero.module.live.fragment.WebViewFragment;
import com.bravero.module.live.information_stream.BaseChannelFragment;
import com.bravero.module.live.model.Channel;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<Channel> channels;

    /**
     * Fragments keyed by page position. getItem adds an entry and destroyItem removes it, so the
     * map holds only pages the pager still keeps.
     */
    private SparseArray<BaseChannelFragment> fragments = new SparseArray<>();

    private Context context;

    public ChannelPagerAdapter(FragmentManager fm, Context context, List<Channel> channels) {
        super(fm);
        this.channels = channels;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The branches are tested in this order: "h5" style, the two fixed cids, "event" style,
        // any cid ending in "_zb", then the info list. A channel with style "h5" and cid "BTV_zb"
        // therefore gets a WebViewFragment.
        BaseChannelFragment fragment = fragments.get(position);
        if (fragment == null) {
            if ("h5".equals(channels.get(position).getStyle())) {
                //H5
                fragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url",channels.get(position).getUrl());
                fragment.setArguments(bundle);
            } else if (channels.get(position).getCid().equals("24hour_zb") ||
                    channels.get(position).getCid().equals("BTV_zb")) {
                //24小时
                Bundle bundle = new Bundle();
                bundle.putString("cid", channels.get(position).getCid());
                // The router returns a Fragment. The cast throws ClassCastException if that
                // fragment is not a BaseChannelFragment.
                fragment = (BaseChannelFragment) UrlOpener.getFragment(this.context, "live", "24hour", bundle);
            } else if ("event".equals(channels.get(position).getStyle())) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", channels.get(position).getCid());
                fragment = (BaseChannelFragment) UrlOpener.getFragment(this.context, "info", "event_info_list", bundle);
            } else if (channels.get(position).getCid().endsWith("_zb")) {
                //直播
                Bundle bundle = new Bundle();
                bundle.putString("cid" , channels.get(position).getCid());
                bundle.putString("pid" , channels.get(position).getPid());
                fragment =(BaseChannelFragment) UrlOpener.getFragment(this.context, "live", "live_channel_list", bundle);
            } else {
                //资讯
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", channels.get(position).getCid());
                    bundle.putString("pid", channels.get(position).getPid());
                    fragment = (BaseChannelFragment) UrlOpener.getFragment(context, "info", "common_info_list", bundle);
            }
            // Every branch reaches this line, so each cached fragment carries the Channel it was
            // built for.
            fragment.setChannel(channels.get(position));
            fragments.put(position, fragment);
        }
        return  fragment;
    }

    @Override
    public int getCount() {
        // A null channel list counts as zero pages.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the cached entry makes a later getItem for this position build a new fragment
        // rather than return the destroyed one.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place. After
        // notifyDataSetChanged every page is destroyed and built again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getCname();
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * 获取icon
     */
    public int getIconRes(int position){
        // -1 means the channel has no icon, so callers must check for it before using the value as
        // a resource id.
        if (channels.get(position).getStyle().equals("local")){
            return AppResources.drawable.icon_zb_location;
        }else{
            return -1;
        }
    }

    /**
     * 获取icon
     */
    public int getIconPressedRes(int position){
        if (channels.get(position).getStyle().equals("local")){
            return AppResources.drawable.icon_zb_location_pressed;
        }else{
            return -1;
        }
    }
}
