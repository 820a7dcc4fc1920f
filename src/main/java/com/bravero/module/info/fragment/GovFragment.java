/*
 * Shows one government channel, chosen from the stored selection, the stored location, or a fixed
 * default id. If the channel has an affairs list, that list fills a tabbed pager; otherwise a
 * single news list goes into a frame. onViewCreated registers for sticky events and loads
 * SubChannelRepository, and the success callback runs initData(true), which resolves the channel
 * and picks between the two layouts. The error view retries the load. Tab-change events are
 * buffered until the pager exists, and page selection records a page view.
 */
package com.bravero.module.info.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.annotation.RouterExport;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.manager.SubChannelRepository;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.news_list_ui.NewsListFragment;

import common.utils.config.BaseFragment;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GradientSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ReportName(name = "北京")
@RouterExport
public class GovFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private GradientSlidingTabLayout tabStrip;
    /**
     * The tab-strip row, hidden when the pager has fewer than two tabs.
     */
    private View rlContainer;
    private View loadingLayout;
    private View errorLayout;
    private GovPagerAdapter adapter;
    /**
     * Holds the pager; shown only when the channel has an affairs list.
     */
    private View llContainer;
    /**
     * Holds the single news list; shown only when the channel has no affairs list.
     */
    private View flContainer;
    private NewsListFragment newsListFragment;
    private String cid;
    /**
     * Cached after the first successful lookup. initData does not look it up again while it is
     * non-null, so a later change of cid has no effect here.
     */
    private ChannelModel channelModel;
    /**
     * The affairs sub-channels of channelModel, used as the pager's tabs.
     */
    private List<ChannelModel> channelModelList = new ArrayList<>();
    private UiEventMessages.TabChangedEvent pendingTabEvent;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The page currently shown receives the hint before this fragment's own state is updated.
        if (viewPager != null && viewPager.getAdapter() != null) {
            Fragment fragment = ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_gov, null);
        rlContainer = view.findViewById(AppResources.IdRes.rl_container);
        errorLayout = view.findViewById(AppResources.IdRes.layout_network_error);
        loadingLayout = view.findViewById(AppResources.IdRes.loading_layout);
        // The lambda delegates to a static helper that receives the fragment explicitly.
        errorLayout.setOnClickListener(v -> onRetryClick(this, v));

        tabStrip = (GradientSlidingTabLayout) view.findViewById(AppResources.IdRes.tabStrip);
        tabStrip.setTextBold(3);
        tabStrip.setTabSpaceEqual(true);
        viewPager = (ViewPager) view.findViewById(AppResources.IdRes.viewPager);
        llContainer = view.findViewById(AppResources.IdRes.ll_container);
        flContainer = view.findViewById(AppResources.IdRes.fl_container);
        return view;
    }

    /**
     * Shows the loading view and reloads. Success reruns initData(true); failure shows the error
     * view again.
     */
    static void onRetryClick(GovFragment fragment, View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        SubChannelRepository.loadChannels(() -> onRetrySuccess(fragment), () -> onRetryFailure(fragment));
    }

    static void onRetrySuccess(GovFragment fragment) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.initData(true);
    }

    static void onRetryFailure(GovFragment fragment) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before the load means a sticky TabChangedEvent can arrive while adapter is
        // still null, so it is buffered in pendingTabEvent.
        QEventBus.getEventBus().registerSticky(this);
        SubChannelRepository.loadChannels(() -> onViewCreatedSuccess(this), () -> onViewCreatedFailure(this));
    }

    static void onViewCreatedSuccess(GovFragment fragment) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.initData(true);
    }

    static void onViewCreatedFailure(GovFragment fragment) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QEventBus.getEventBus().unregister(this);
    }

    /**
     * Precedence is the stored selected cid if non-empty, else the location cid. For example, a
     * selected cid of "" and a location cid of "x" give "x".
     */
    private String getCid() {

        return TextUtils.isEmpty(AppConfigStore.getSelectGovCid()) ? getLocationCid() : AppConfigStore.getSelectGovCid();
    }

    private String getLocationCid() {
        // When no location cid is stored, a fixed default channel id is used.
        return TextUtils.isEmpty(AppConfigStore.getLocationCid()) ? "3bcebc5a14d4828c1599a9388dba9008" : AppConfigStore.getLocationCid();
    }

    /**
     * isInit true always builds a new adapter; false refreshes the existing one in place, unless
     * none exists yet. Both calls in this class pass true.
     */
    private void initData(boolean isInit) {
        cid = getCid();
        // A null repository list means nothing is loaded, so only the error view is shown; the
        // callers have already hidden the loading view.
        if (SubChannelRepository.getChannels() != null) {
            if (channelModel == null) {
                channelModel = SubChannelRepository.findChannel(cid);
            }
            // The cid is not among the loaded channels.
            if (channelModel == null) {
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            } else if (channelModel.getAffairs() != null) {
                errorLayout.setVisibility(View.GONE);
                llContainer.setVisibility(View.VISIBLE);
                flContainer.setVisibility(View.GONE);
                channelModelList = channelModel.getAffairs();
                if (isInit || adapter == null) {
                    initViewPager();
                } else {
                    adapter.addChannels(channelModelList);
                    adapter.notifyDataSetChanged();
                    tabStrip.notifyDataSetChanged();
                }
            } else {
                errorLayout.setVisibility(View.GONE);
                llContainer.setVisibility(View.GONE);
                flContainer.setVisibility(View.VISIBLE);
                addFragment();
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the previous list, then shows the child already tagged with this channel's cname, or
     * adds a new one under that tag. Revisiting a channel therefore reuses its earlier instance.
     * channelModel must be non-null here, which initData ensures.
     */
    private void addFragment() {
        if (newsListFragment != null) {
            getChildFragmentManager().beginTransaction().hide(newsListFragment).commit();
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.findFragmentByTag(channelModel.getCname()) == null) {
            newsListFragment = (NewsListFragment) getFragment(channelModel);
            ft.add(AppResources.IdRes.fl_container, newsListFragment, channelModel.getCname());
        } else {
            newsListFragment = (NewsListFragment) fm.findFragmentByTag(channelModel.getCname());
            ft.show(newsListFragment);
        }

        ft.commit();
    }

    /**
     * Unlike the pager tabs, this passes city_code as well. A null channel gives an empty bundle.
     */
    public Fragment getFragment(ChannelModel channel) {
        Bundle bundle = new Bundle();
        if (channel != null) {
            bundle.putString("cid", channel.getCid());
            bundle.putString("cname", channel.getCname());
            bundle.putString("city_code", channel.getCitycode());
            bundle.putString("is_paging", getIsPaging(channel.getOpen_url()));
        }
        return UrlOpener.createFragment(getContext(), "info", "news_list_fragment", bundle);
    }

    /**
     * A new adapter replaces any earlier one on each call. With 0 or 1 tab the strip row is
     * hidden; for example, one affair shows a single page with no strip.
     */
    private void initViewPager() {
        adapter = new GovPagerAdapter(getChildFragmentManager(), getContext());
        adapter.addChannels(channelModelList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tabStrip.setViewPager(viewPager);
        // Two or more tabs are needed before the strip row is shown.
        if (adapter.getCount() < 2) {
            rlContainer.setVisibility(View.GONE);
        } else {
            rlContainer.setVisibility(View.VISIBLE);
        }
        if (pendingTabEvent != null) {
            // The field is cleared before replaying, so the same request is not applied twice.
            UiEventMessages.TabChangedEvent pending = pendingTabEvent;
            pendingTabEvent = null;
            onEventMainThread(pending);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Logs a page view for the selected tab. The cast to NewsListFragment is wrapped so that a
     * page of another type only prints a stack trace.
     */
    @Override
    public void onPageSelected(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname", adapter.getPageTitle(position));
            jsonObject.put("pid", "channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("@page_view", jsonObject);
        try{
            NewsListFragment newsListFragment = (NewsListFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(position);
            if (newsListFragment!=null){
                newsListFragment.hitListShowLog();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static so the nested static adapter can call it. It returns the is_paging query value, or
     * "1" when the URL or the value is empty; for example, "…?is_paging=0" gives "0".
     */
    public static String getIsPaging(String openUrl) {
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

    /**
     * Matching uses exact title equality, and the last matching index wins. The event is buffered
     * while the adapter or pager is null, and an empty cname is ignored.
     */
    public void onEventMainThread(final UiEventMessages.TabChangedEvent event) {
        if (TextUtils.isEmpty(event.cname)) {
            return;
        }
        if (adapter == null || viewPager == null) {
            pendingTabEvent = event;
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            String title = (String) adapter.getPageTitle(i);
            if (event.cname.equals(title)) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Same parallel fragment and title lists as the community adapter, but each tab's is_paging
     * comes from its channel's open_url.
     */
    private static class GovPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();
        private Context context;


        GovPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        /**
         * Clears, then refills. A null or empty list leaves zero pages.
         */
        void addChannels(List<ChannelModel> channels) {
            clearItems();
            if (!ActivityUtil.isEmpty(channels)) {
                for (ChannelModel c : channels) {
                    fragments.add(createChannelFragment(c));
                    titles.add(c.getCname());
                }
            }
        }

        private void clearItems() {
            fragments.clear();
            titles.clear();
        }

        private Fragment createChannelFragment(ChannelModel channel) {
            Bundle bundle = new Bundle();
            bundle.putString("cid", channel.getCid());
            bundle.putString("cname", channel.getCname());
            bundle.putString("is_paging", getIsPaging(channel.getOpen_url()));
            return UrlOpener.createFragment(context, "info", "news_list_fragment", bundle);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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
            // POSITION_NONE forces ViewPager to rebuild every page after notifyDataSetChanged, so
            // the refilled lists replace the old pages.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
