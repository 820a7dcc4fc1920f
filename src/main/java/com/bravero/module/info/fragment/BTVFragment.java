/*
 * Embeds one news-list child fragment in a container and relays visibility hints to it.
 * onViewCreated starts a channel-list load, wires the all-channels label, and picks the channel:
 * the first tab from ChannelManager, or a built-in fallback. addFragment then creates or recovers
 * the child. getChannelFragment and getIsPaging build the child's arguments, with is_paging
 * defaulting to "1".
 */
package com.bravero.module.info.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.manager.ChannelListLoader;
import com.bravero.module.info.manager.ChannelManager;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.news_list_ui.NewsListFragment;

import common.utils.config.BaseFragment;
import common.utils.cache.AppConfigStore;
import common.utils.utils.annotation.ReportName;

@ReportName(name = "BTV")
@RouterExport
public class BTVFragment extends BaseFragment {

    /**
     * Set in onViewCreated and non-null once that method returns, because the fallback below fills
     * it when no tab is available.
     */
    private ChannelModel mChannel;

    private View mFakeStatusBar;

    /**
     * The child currently placed in fragment_container. It is null until addFragment runs, which
     * is why setUserVisibleHint checks it.
     */
    private NewsListFragment newsListFragment;

    /**
     * Route handed to UrlOpener when the all-channels label is tapped.
     */
    private String allChannelsOpenUrl = "btime://v1/goto/news_list?cid=artificial_1dngrg93nu8epqtsqt89ba8kr6&cname=BTV&channelType=45&is_paging=1";

    private TextView tvBTV;
    private TextView tvAllChannels;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. Once the child exists, it gets the same hint
        // so the embedded list knows when this page is shown.
        if (newsListFragment != null) {
            newsListFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(AppResources.LayoutRes.fragment_btv, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Started with no callbacks and not awaited. The getTabList check below sees only what is
        // already loaded at this moment.
        ChannelListLoader.loadChannels(null, null);

        tvBTV = (TextView) view.findViewById(AppResources.IdRes.tv_btv_title);
        tvAllChannels = (TextView) view.findViewById(AppResources.IdRes.tv_all_channels);
        tvAllChannels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigStore.setGid("");
                AppConfigStore.setChannelDetailGid("");
                UrlOpener.open(getActivity(), allChannelsOpenUrl);
            }
        });

        // The first tab wins. A null or empty list leaves mChannel null, so the fallback below
        // applies.
        if (ChannelManager.getTabList() != null && ChannelManager.getTabList().size() > 0) {
            mChannel = ChannelManager.getTabList().get(0);
        }

        // Fallback channel with a fixed id. Its open_url carries is_paging=1, so getIsPaging
        // yields "1".
        if (mChannel == null) {
            mChannel = new ChannelModel();
            mChannel.setCid("89c77e29681377ac932434f78870b9b0");
            mChannel.setCname("BTV");
            mChannel.setOpen_url("btime://v1/goto/news_list?cid=89c77e29681377ac932434f78870b9b0&cname=&is_paging=1");
        }

        addFragment(savedInstanceState);
    }

    /**
     * On a fresh start (no saved state), the child is created or re-added. On restore, the
     * fragment manager has already re-attached the child, so only the reference is looked up;
     * adding it again would put a second copy in the container.
     */
    private void addFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // If the container is already occupied on a fresh start, the existing fragment is
            // removed and that same instance is re-added.
            if (fm.findFragmentById(AppResources.IdRes.fragment_container) == null) {
                newsListFragment = (NewsListFragment) getChannelFragment(mChannel);
            } else {
                //移除已存在的fragment后重新添加
                newsListFragment = (NewsListFragment) fm.findFragmentById(AppResources.IdRes.fragment_container);
                ft.remove(newsListFragment);
                fm.popBackStack();
                ft.commit();
                // A committed transaction cannot be committed again, so a new one is begun for the
                // add below.
                ft = fm.beginTransaction();
            }
            ft.add(AppResources.IdRes.fragment_container, newsListFragment);
            ft.commit();
        } else {
            newsListFragment = (NewsListFragment) getChildFragmentManager().findFragmentById(AppResources.IdRes.fragment_container);
        }
    }


    /**
     * A null channel yields an empty bundle. addFragment casts the result, which assumes the
     * "info"/"news_list_fragment" route produces a NewsListFragment.
     */
    private Fragment getChannelFragment(ChannelModel channel) {
        Bundle bundle = new Bundle();
        if (channel != null) {
            bundle.putString("cid", channel.getCid());
            bundle.putString("cname", channel.getCname());
            bundle.putString("is_paging", getIsPaging(channel.getOpen_url()));
        }
        return UrlOpener.createFragment(getContext(), "info", "news_list_fragment", bundle);
    }

    /**
     * Returns the is_paging query value, or "1" when the URL or the value is empty. For example,
     * "…?cid=x&is_paging=0" gives "0", and "…?cid=x" gives "1".
     */
    private String getIsPaging(String openUrl) {
        String isPaging;
        if (TextUtils.isEmpty(openUrl)) {
            isPaging = "1";
        } else {
            isPaging = Uri.parse(openUrl).getQueryParameter("is_paging");
            if (TextUtils.isEmpty(isPaging)) {
                isPaging = "1";
            }
        }
        return isPaging;
    }


}
