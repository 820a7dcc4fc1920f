/*
 * Hosts two tabs in a ViewPager under a collapsible AppBarLayout: a news list chosen by channel id
 * and a live channel list, both obtained through UrlOpener.getFragment. onCreateView inflates the
 * layout and registers with the event bus, onViewCreated styles the tab strip and fills the pager,
 * and onDestroyView unregisters. Each page change updates StatConfig.selectedTabIndex, posts a
 * reset event, re-expands the app bar and shows the start-live button only on the live tab.
 * startLive checks the login, fetches the user's channel, applies an authentication gate and asks
 * for confirmation on mobile data before it opens the recorder.
 */
package com.bravero.module.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base.BaseResources;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;
import common.utils.cache.AppConfigStore;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

@ReportName(name = "视频")
@RouterExport
public class VideoFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * These views are looked up in onCreateView and stay null until then, which is why some
     * callbacks below check viewPager or appBarLayout for null.
     */
    private AppBarLayout appBarLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Visible only while page 1, the live tab, is selected; onPageSelected toggles it.
     */
    private View startLiveContainer;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The app bar expands, animated, only when isVisibleNow() is true and the new hint is also
        // true.
        if (isVisibleNow() && isVisibleToUser) {
            appBarLayout.setExpanded(true, true);
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is passed on to the pager's current child so the inner list sees it too. The
        // null check covers calls that come before onCreateView, and getItem returns the stored
        // page rather than a new one.
        if (viewPager != null) {
            Fragment fragment = ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            if (fragment != null) fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so ExpandEvent delivery spans the
        // life of the view.
        QEventBus.getEventBus().register(this);
        // The layout is inflated with a null parent, so the root's layout_ attributes from the XML
        // are not resolved against any container.
        View view = inflater.inflate(AppResources.LayoutRes.fragment_video, null);
        appBarLayout = (AppBarLayout) view.findViewById(AppResources.IdRes.appBarLayout);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(AppResources.IdRes.tabStrip);
        viewPager = (ViewPager) view.findViewById(AppResources.IdRes.viewPager);
        startLiveContainer = view.findViewById(AppResources.IdRes.container_start_live);
        // Tapping the start-live image runs startLive.
        view.findViewById(AppResources.IdRes.iv_start_live).setOnClickListener(v -> startLive());
        return view;
    }

    /**
     * A logged-out user is sent to the login route instead. Otherwise the user's channel is
     * fetched by real uid and the result is handled on the main thread. If the wemedia channel
     * service is missing, the method does nothing.
     */
    void startLive() {
        if (UserSession.isLoggedOut()) {
            UrlOpener.open(getContext(), "settings", "login", null);
            return;
        }
        IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (service != null) {
            service.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(channel -> {
                        // A fragment that left its screen before the answer shows nothing.
                        if (getContext() == null) {
                            return;
                        }
                        if (channel == null) {
                            ToastUtil.show(AppResources.StringRes.net_error);
                            return;
                        }
                        // The status defaults to 0 when the identify status is missing or not an
                        // integer. For example, "abc" or null makes Integer.valueOf throw, the
                        // trace is printed, status stays 0 and the user counts as not
                        // authenticated.
                        int status = 0;
                        try {
                            status = Integer.valueOf(((common.utils.model.user.WeMediaChannel) channel).getIdentify_status());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The gate applies only when the config value is exactly "1", and a null
                        // config counts as off. For example, config "1" with status 0 shows the
                        // dialog, while config "0" goes straight to the network check.
                        if ("1".equals(AppConfigStore.getNeedAuthenticate()) && 1 != status) {
                            // The confirm button opens the authentication page; the cancel button
                            // has a null listener.
                            DialogUtils.showTwoButtonDialog(getContext(), null,
                                    getResources().getString(AppResources.StringRes.need_authenticate),
                                    getResources().getString(AppResources.StringRes.go_to_authenticate), v -> {
                                ActivityUtil.openUrl(getContext(), "https://user.newsportal.example/auth?&uid=%s&token=%s");
                            }, getResources().getString(AppResources.StringRes.dialog_button_cancel), null);
                        } else {
                            // The stat event is recorded only when recording goes ahead, after any
                            // mobile-data confirmation.
                            checkNetStatus(getContext(), () -> {
                                QHStatAgent.onEvent(getContext(), "zb_live_recorder");
                                UrlOpener.open(getContext(), "live", "live_record", null);
                            });
                        }
                    }, error -> {
                        // A failed request shows the base module's net_error toast, while a null
                        // channel shows this module's own net_error string.
                        error.printStackTrace();
                        ToastUtil.show(BaseResources.StringRes.net_error);
                    });
        }
    }

    /**
     * On a mobile network, asks the user to confirm before running the callback.
     */
    private static void checkNetStatus(Context context, Action0 callback) {
        // Off mobile data the callback runs at once, before this method returns. On mobile data it
        // runs only from the confirm button, and cancelling never runs it.
        if (LogSwitch.isMobileNetwork()) {
            DialogUtils.showTwoButtonDialog(context, null, context.getString(AppResources.StringRes.dialog_use_mobile_net_record), context.getString(AppResources.StringRes.dialog_button_confirm), v -> callback.call(), context.getString(AppResources.StringRes.dialog_button_cancel), null);
        } else {
            callback.call();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use the views found in onCreateView, which runs before this method.
        // initViewPager binds the already styled strip to the pager.
        initTabStrip();
        initViewPager();
    }

    private void initTabStrip() {
        // Padding and text sizes are passed to the strip as raw numbers, while the indicator
        // height is converted here from 2 dp to pixels.
        tabStrip.setTabPaddingLeftRight(15);
        tabStrip.setIndicatorHeight(DensityUtils.dp2px(2.0F));
        tabStrip.setTextSize(20);
        tabStrip.setSelectedTabTextSize(20);
        tabStrip.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.c2));
        tabStrip.setIndicatorColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.c1));
        tabStrip.setSelectedTabTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.c1));
        // A zero underline height and a color of 0, which is fully transparent in ARGB, leave no
        // underline or divider visible.
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(0);
        tabStrip.setFullIndicatorWidth(false);
    }

    private void initViewPager() {
        // Pages are added in order, so index 0 is the video list and index 1 the live list, which
        // onPageSelected's check for position 1 relies on.
        VideoPagerAdapter adapter = new VideoPagerAdapter(getChildFragmentManager());
        adapter.addPage(getVideoFragment(), getString(AppResources.StringRes.tab_home_video));
        adapter.addPage(getLiveFragment(), getString(AppResources.StringRes.tab_home_live));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps every page alive while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        // This is bound after setAdapter, so the strip can read the page titles from the pager's
        // adapter.
        tabStrip.setViewPager(viewPager);
    }

    private Fragment getVideoFragment() {
        Bundle args = new Bundle();
        // The description joins a fixed prefix, a hyphen and this tab's title.
        String cardTitle = "视频-" + getString(AppResources.StringRes.tab_home_video);
        args.putString("qdas_description", cardTitle);

        // The channel id and is_paging are fixed values for the list route. Lazy loading is off
        // for this first page, while the live page turns it on.
        args.putString("cid", "3ea38d7ceaf218aee879343ce6d2c826");
        args.putString("is_paging", "2");
        args.putBoolean("is_lazy_load", false);
        return UrlOpener.getFragment(getContext(), "info", "news_list_fragment", args);
    }

    private Fragment getLiveFragment() {
        Bundle args = new Bundle();
        String cardTitle = "视频-" + getString(AppResources.StringRes.tab_home_live);
        args.putString("qdas_description", cardTitle);
        // pid and cid are fixed values passed to the live_channel_list route, and this second page
        // loads lazily.
        args.putString("pid", "3");
        args.putString("cid", "55_zb");
        args.putBoolean("is_lazy_load", true);
        return UrlOpener.getFragment(getContext(), "live", "live_channel_list", args);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tab index is stored 1-based: selecting the live page (position 1) stores 2, and
        // onEnter writes the same value back from the current item.
        StatConfig.selectedTabIndex = position + 1;
        // A ResetEvent goes out on the event bus on every page switch.
        QEventBus.getEventBus().post(new UserEventMessages.ResetEvent());
        startLiveContainer.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // Each switch re-expands the app bar with animation, so the tab strip is in view on the
        // new page.
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // Writes the 1-based index again on entry so the shared static value matches this pager's
        // current page.
        StatConfig.selectedTabIndex = viewPager.getCurrentItem() + 1;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no ExpandEvent is handled while the view is being torn
        // down.
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UserEventMessages.ExpandEvent event) {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(event.expanded, event.animate);
        }
    }

    /**
     * Keeps a fragment list and a title list in step: addPage appends to both, so position n in
     * getItem and getPageTitle refers to the same page, and getCount equals the number of addPage
     * calls.
     */
    private static class VideoPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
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
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
