/*
 * Shows a tabbed pager with one news-list fragment per channel from ChannelListRepository.
 * onViewCreated starts the channel load and registers for sticky events. The success and failure
 * callbacks hide the loading view and either fill the pager through initViewPager or show the
 * error view; tapping the error view retries the same load. A TabChangedEvent selects the tab
 * whose title equals its cname, and it is held in pendingTabEvent if it arrives before the pager
 * is ready. Selecting a page records a page view and asks that page to log its list display.
 */
package com.bravero.module.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.annotation.RouterExport;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.manager.ChannelListRepository;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.news_list_ui.CommunityListFragment;

import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.GradientSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ReportName(name = "社区")
@RouterExport
public class CommunityFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private CommunityPagerAdapter adapter;
    /**
     * A tab request that arrived before the adapter or pager existed. initViewPager replays it
     * once.
     */
    private UiEventMessages.TabChangedEvent pendingTabEvent;
    private GradientSlidingTabLayout tabStrip;
    private View error_layout;
    private View loading_layout;

    protected String cid;
    private String is_paging = "1";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewPager != null
                && viewPager.getAdapter() != null) {
            // getItem on this adapter returns the fragment already stored at that position rather
            // than building a new one. This forwards the hint to the page currently shown.
            Fragment fragment = ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            is_paging = getArguments().getString("is_paging");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_community, null);
        tabStrip = (GradientSlidingTabLayout) view.findViewById(AppResources.IdRes.tabStrip);
        tabStrip.setTabSpaceEqual(true);
        tabStrip.setTextBold(3);
        viewPager = (ViewPager) view.findViewById(AppResources.IdRes.viewPager);
        error_layout = view.findViewById(AppResources.IdRes.layout_network_error);
        loading_layout = view.findViewById(AppResources.IdRes.loading_layout);
        // The lambda delegates to a static helper that receives the fragment explicitly.
        error_layout.setOnClickListener(v -> onRetryClick(this, v));
        return view;
    }

    /**
     * Shows the loading view, then reloads. Both callbacks hide it again, and only success
     * rebuilds the pager.
     */
    static void onRetryClick(CommunityFragment fragment, View v) {
        fragment.loading_layout.setVisibility(View.VISIBLE);
        ChannelListRepository.loadChannels(() -> onRetrySuccess(fragment), () -> onRetryFailure(fragment));
    }

    static void onRetrySuccess(CommunityFragment fragment) {
        fragment.loading_layout.setVisibility(View.GONE);
        fragment.error_layout.setVisibility(View.GONE);
        fragment.initViewPager();
    }

    static void onRetryFailure(CommunityFragment fragment) {
        fragment.loading_layout.setVisibility(View.GONE);
        fragment.error_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts before the sticky registration. A sticky TabChangedEvent delivered on
        // registration can therefore reach onEventMainThread before the pager is built, which is
        // what pendingTabEvent covers.
        ChannelListRepository.loadChannels(() -> onViewCreatedSuccess(this), () -> onViewCreatedFailure(this));
        QEventBus.getEventBus().registerSticky(this);
    }

    static void onViewCreatedSuccess(CommunityFragment fragment) {
        fragment.loading_layout.setVisibility(View.GONE);
        fragment.error_layout.setVisibility(View.GONE);
        fragment.initViewPager();
    }

    static void onViewCreatedFailure(CommunityFragment fragment) {
        fragment.loading_layout.setVisibility(View.GONE);
        fragment.error_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so events stop reaching a fragment whose views
        // are gone.
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * The adapter is created once and reused. addChannels clears before refilling, so a retry does
     * not duplicate tabs. An empty or null channel list shows the error view instead.
     */
    private void initViewPager() {
        if (adapter == null) {
            adapter = new CommunityPagerAdapter(getChildFragmentManager(), getContext());
        }
        if (!ActivityUtil.isEmpty(ChannelListRepository.getChannels())) {
            error_layout.setVisibility(View.GONE);
            adapter.addChannels(ChannelListRepository.getChannels());
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            tabStrip.setViewPager(viewPager);
            if (pendingTabEvent != null) {
                // The field is cleared before replaying, so a later initViewPager call does not
                // apply the same request again.
                UiEventMessages.TabChangedEvent pending = pendingTabEvent;
                pendingTabEvent = null;
                onEventMainThread(pending);
            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves to page index 1. The event is ignored before the view is created.
     */
    public void onEventMainThread(final UiEventMessages.RefreshEvent event) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(1);
    }

    /**
     * Matching uses exact title equality, and every matching index is selected in turn, so with
     * duplicate titles the last match wins. For example, titles [A, B, C] with cname "B" select
     * item 1, and an empty cname is ignored.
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the selected tab title in the shared StatConfig field before logging.
        StatConfig.featuredTabName = adapter.getPageTitle(position).toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname", adapter.getPageTitle(position));
            jsonObject.put("pid", "channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("@page_view", jsonObject);
        // The cast is wrapped so that a page of another type only prints a stack trace instead of
        // breaking page selection.
        try{
            CommunityListFragment communityF = (CommunityListFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(position);
            if (communityF!=null){
                communityF.hitListShowLog();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps fragments and titles in parallel lists indexed by position, so both must always change
     * together.
     */
    private static class CommunityPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();
        private Context context;


        CommunityPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        /**
         * Replaces the current pages rather than appending. A null or empty list leaves the
         * adapter with no pages.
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
            // Community tabs always request paging, whatever the channel's open_url says.
            bundle.putString("is_paging", "1");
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
            // Returning POSITION_NONE makes ViewPager treat every page as changed on a data-set
            // change. Refilled lists are then shown instead of stale pages.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
