/*
 * Home news screen: a tab strip over a ViewPager with one child fragment per liked channel, plus a
 * rotating hot-word search box, a logo, a floating promotion image, two right-bar icons and an
 * optional complaint phone line. onCreateView wires the views, registers with the event bus and
 * AccountManager, and fills the extras from cached config. onViewCreated loads channels through
 * ChannelManager and builds the pager on success, or shows an error layout whose click retries.
 * Login, logout and a DismissEvent rebuild the pages from ChannelManager.getLikeList(); tab events
 * select a page by channel name. Share details from the event bus are kept in fields for
 * onShareSuccess, and all registrations are undone in onDestroyView.
 */
package com.bravero.module.info.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.annotation.RouterExport;
import com.bravero.module.info.R;
import com.bravero.module.info.activity.ChannelActivity;
import com.bravero.module.info.activity.SearchActivity;
import com.bravero.module.info.manager.ChannelManager;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.news_list_ui.NewsListFragment;
import com.bravero.router.UrlOpener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.location.ConfigManager;
import common.utils.location.MenuConfig;
import common.utils.model.mymenu.MenuItem;
import common.utils.model.news.Config;
import common.utils.model.news.ConfigPops;
import common.utils.config2.ComplaintConfig;
import common.utils.utils.ActivityUtil;
import common.utils.utils.PointsToast;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.GradientSlidingTabLayout;
import common.utils.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@RouterExport
@ReportName(name = "资讯")
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AccountManager.AccountListener {
    private ViewPager viewPager;
    private GradientSlidingTabLayout tabStrip;
    private MarqueeView tvHotWord;
    private ConfigPops configPops;
    private ImageView ivSignOrLottery;
    private ImageView ivLottery;
    private ImageView ivLogo;
    private GlideImageView giftView;

    private ChannelPagerAdapter adapter;
    private View error_layout, loading_layout;
    private String share_formid, gid;
    private String title;
    private View llReportPhone;

    @Override
    public void onStart() {
        super.onStart();
        // tvHotWord is only assigned in onCreateView, so this relies on the view having been
        // created before onStart.
        tvHotWord.startMarquee();
    }

    @Override
    public void onStop() {
        super.onStop();
        tvHotWord.stopMarquee();
    }

    /**
     * Can run before the view exists, so both the marquee and the pager are null-checked. The hint
     * is forwarded to the page currently shown; getItem returns an already stored fragment and
     * does not create one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (tvHotWord != null) {
            if (isVisibleToUser) {
                tvHotWord.startMarquee();
            } else {
                tvHotWord.stopMarquee();
            }
        }
        final ViewPager viewPager = this.viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The cast holds because initViewPager only ever installs a ChannelPagerAdapter.
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) viewPager.getAdapter();
            Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister and removeListener calls in onDestroyView; the event-bus
        // handlers and account callbacks below depend on this registration.
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);
        View view = inflater.inflate(R.layout.fragment_home, null);
        ivLogo = view.findViewById(R.id.iv_logo);
        tvHotWord = view.findViewById(R.id.tv_hot_word);
        ivSignOrLottery = view.findViewById(R.id.iv_sign_or_lottery);
        ivLottery = view.findViewById(R.id.iv_lottery);
        giftView = view.findViewById(R.id.gift_bottom_button);
        tabStrip = view.findViewById(R.id.tabStrip);
        tabStrip.setTextBold(3);
        viewPager = view.findViewById(R.id.viewPager);
        View view_clickable = view.findViewById(R.id.view_clickable);
        // Opens search with the hot word the marquee is showing right now, or an empty string when
        // the current view is missing, is not a TextView or has no text.
        view_clickable.setOnClickListener(view1 -> {
            ActionLogger.logAction("news_tab_seach_click");
            String hotWord = "";
            if (tvHotWord.getCurrentView() != null) {
                if (tvHotWord.getCurrentView() instanceof TextView) {
                    if (!TextUtils.isEmpty(((TextView) tvHotWord.getCurrentView()).getText())) {
                        hotWord = ((TextView) tvHotWord.getCurrentView()).getText()
                                .toString();
                    }
                }
            }
            SearchActivity.start(getContext(), "", hotWord);
        });
        initReportPhone(view);

        // The current tab index is stored in ChannelManager.currentIndex so that the DismissEvent
        // handler can return to it after the channel editor closes.
        view.findViewById(R.id.ib_add_channel).setOnClickListener(v -> {
            // 记录当前tab位置，频道编辑后用于恢复
            int currentIndex = viewPager != null ? viewPager.getCurrentItem() : 0;
            ChannelManager.currentIndex = currentIndex;
            ChannelActivity.start(getContext());
        });
        // These calls read only cached config, so the extras appear before any network fetch;
        // updateConfig reruns the same three after a fresh fetch.
        initSearchKeyWord();
        initConfig();
        initLogo();
        ivSignOrLottery.setOnClickListener(this);
        updateSignStatus();
        ivLottery.setOnClickListener(this);
        error_layout = view.findViewById(R.id.layout_network_error);
        loading_layout = view.findViewById(R.id.loading_layout);
        // Retry: shows the loading layout, reloads the channels with the same success and failure
        // handling as onViewCreated, and also refreshes remote config.
        error_layout.setOnClickListener((view1) -> {
            loading_layout.setVisibility(View.VISIBLE);
            ChannelManager.loadChannels(() -> {
                loading_layout.setVisibility(View.GONE);
                error_layout.setVisibility(View.GONE);
                initViewPager();
            }, () -> {
                loading_layout.setVisibility(View.GONE);
                error_layout.setVisibility(View.VISIBLE);
            });
            updateConfig();
        });
        return view;
    }

    /**
     * Parses the cached logo JSON into a HomeLogoEntity. With no cached value it returns before
     * setting any click listener; a later call from updateConfig replaces the previous listener.
     */
    private void initLogo() {
        String logoConfig = AppConfigStore.getHomeLogo();
        if (logoConfig == null) {
            return;
        }
        Gson gson = new Gson();
        Config.HomeLogoEntity homeLogoEntity = gson.fromJson(logoConfig, new TypeToken<Config.HomeLogoEntity>() {
        }
                .getType());

        if (homeLogoEntity != null) {
            Glide.with(getActivity()).load(homeLogoEntity.getLogo()).into(ivLogo);
        }

        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeLogoEntity != null && homeLogoEntity.getOpen_url() != null) {
                    UrlOpener.openUrl(getActivity(), homeLogoEntity.getOpen_url());
                }
            }
        });
    }


    /**
     * The fetched Config passed to the callback is not used; the three init methods read their
     * values back from AppConfigStore.
     */
    private void updateConfig() {
        ConfigManager.getInstance().fetchConfig((Config config) -> {
            initSearchKeyWord();
            initConfig();
            initLogo();
        });
    }

    /**
     * Picks the next floating pop from the current and previously shown config. It is shown only
     * with a non-empty image URL and inside its date and time window; the shown pop is then saved
     * as the old config that the next getNextPop call receives.
     */
    private void initConfig() {
        configPops = ConfigManager.getNextPop(AppConfigStore.getFuchuangConfig(), AppConfigStore.getFuchuangConfigOld(), true);
        if (configPops != null && !TextUtils.isEmpty(configPops.getImg_url())
                && ConfigManager.isWithinDateTime(configPops.getStart_date(), configPops.getEnd_date(),
                configPops.getStart_time(), configPops.getEnd_time())) {
            ActionLogger.logPopsEvent(getContext(), "activity_levitate_show", configPops.getPops_id());
            giftView.loadImage(configPops.getImg_url());
            giftView.setOnClickListener(view -> {
                // The listener reads the configPops field at click time, so after a later
                // initConfig it opens the newest pop's URL rather than the one it was set up with.
                if (configPops != null && !TextUtils.isEmpty(configPops.getOpen_url())) {
                    UrlOpener.openUrl(getContext(), configPops.getOpen_url());
                    JSONObject object = new JSONObject();
                    try {
                        object.put("pops_id", configPops.getPops_id());
                        object.put("business_type", "fuchuang");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ActionLogger.logActionJson("activity_levitate_click", object);
                }
            });
            giftView.setVisibility(View.VISIBLE);
            AppConfigStore.setFuchuangConfigOld(new Gson().toJson(configPops));
        } else {
            giftView.setVisibility(View.GONE);
        }
    }

    /**
     * The cached value is a JSON array of strings. An empty string or an empty list leaves the
     * marquee's current words in place.
     */
    private void initSearchKeyWord() {
        String searchHotWord = AppConfigStore.getSearchHotWord();
        if (!TextUtils.isEmpty(searchHotWord)) {
            Gson gson = new Gson();
            List<String> keyWords = gson.fromJson(searchHotWord, new TypeToken<List<String>>() {
            }.getType());
            if (keyWords != null && keyWords.size() > 0) {
                tvHotWord.setNotices(keyWords);
            }
        }
    }

    /**
     * Reads entries 0 and 1 of the right bar, so that list must hold at least two items. If the
     * first item has type "sign", its icon goes to ivSignOrLottery and the second to ivLottery;
     * otherwise the two are swapped.
     */
    public void updateSignStatus() {
        List<MenuItem> menuItems = MenuConfig.getNewRightBar();
        // Runs from onEnter as well as onCreateView, so it does nothing until both image views
        // have been found.
        boolean cantNull = ivLottery == null;
        cantNull |= ivSignOrLottery == null;
        if (!cantNull) {
            if (menuItems.get(0).getType().equals("sign")) {
                Glide.with(this).load(menuItems.get(0).getIcon()).into(ivSignOrLottery);
                Glide.with(this).load(menuItems.get(1).getIcon()).into(ivLottery);

            } else {
                Glide.with(this).load(menuItems.get(0).getIcon()).into(ivLottery);
                Glide.with(this).load(menuItems.get(1).getIcon()).into(ivSignOrLottery);
            }
        }

    }

    /**
     * The phone line is shown only when the complaint config exists and need_complaint is exactly
     * 1. The click opens the dialer with the number filled in (ACTION_DIAL does not place the
     * call) and only when the number is non-empty.
     */
    private void initReportPhone(View view) {
        llReportPhone = view.findViewById(R.id.report_phone_ll);
        final TextView reportPhone = view.findViewById(R.id.report_phone);
        final Config.ComplaintEntity complaint = ComplaintConfig.getInstance().getComplaint();
        if (complaint == null || complaint.getNeed_complaint() != 1) {
            reportPhone.setVisibility(View.GONE);
        } else {
            llReportPhone.setVisibility(View.VISIBLE);
            reportPhone.setVisibility(View.VISIBLE);
            reportPhone.setText(TextUtils.concat("不良信息举报电话\n", complaint.getTelephone()));
            reportPhone.setOnClickListener((v) -> {
                if (!TextUtils.isEmpty(complaint.getTelephone())) {
                    QHStatAgent.onEvent(getContext(), "report_click");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + complaint.getTelephone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading and error layouts are looked up in onCreateView, which runs before this, so the
        // callbacks can use them without null checks.
        ChannelManager.loadChannels(() -> {
            loading_layout.setVisibility(View.GONE);
            error_layout.setVisibility(View.GONE);
            initViewPager();
        }, () -> {
            loading_layout.setVisibility(View.GONE);
            error_layout.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Builds a fresh adapter from the liked channels and starts on the adapter's defaultPosition.
     * It runs on the first successful load and on each successful retry.
     */
    private void initViewPager() {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), getContext());
        adapter.setChannels(ChannelManager.getLikeList());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(adapter.defaultPosition);
    }

    /**
     * Reloads channels and replaces the pages in the existing adapter. Account events can arrive
     * before the pager is built, hence the null checks; with a null failure callback, a failed
     * reload leaves the tabs unchanged.
     */
    @Override
    public void onLoginSuccess(int channel) {
        ChannelManager.loadChannels(() -> {
            if (adapter != null && tabStrip != null && viewPager != null) {
                adapter.setChannels(ChannelManager.getLikeList());
                // Because getItemPosition returns POSITION_NONE, this call makes the pager drop
                // and re-add every page.
                adapter.notifyDataSetChanged();
                tabStrip.notifyDataSetChanged();
            }
        }, null);
    }

    @Override
    public void onLoginFailed(int channel) {

    }

    @Override
    public void onBindSuccess(int channel, ModelBase<User> result) {

    }

    @Override
    public void onBindFailed(int channel) {

    }

    @Override
    public void onLogout() {
        ChannelManager.loadChannels(() -> {
            if (adapter != null && tabStrip != null && viewPager != null) {
                adapter.setChannels(ChannelManager.getLikeList());
                adapter.notifyDataSetChanged();
                tabStrip.notifyDataSetChanged();
            }
        }, null);
    }

    @Override
    public void onUnregisterAccount() {

    }


    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onShareSuccess(int channel) {
        // Uses the share details saved from the last ShareInfoEvent; they stay null if no such
        // event has arrived.
        PointsToast.requestPoints(true, getContext(), "app_share_news", share_formid, gid, title, 16);
    }

    @Override
    public void onShareFailed(int channel) {
    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int channel) {
    }

    /**
     * 保存分享信息，分享成功时使用
     *
     * @param event 分享信息
     */
    public void onEventMainThread(UiEventMessages.ShareInfoEvent event) {
        // The values are overwritten by each new event and are never cleared.
        share_formid = event.shareFormid;
        gid = event.gid;
        title = event.title;
    }


    @Override
    public void onClick(View view) {
        if (view == ivLottery) {
            List<MenuItem> menuItems = MenuConfig.getNewRightBar();
            UrlOpener.openUrl(getActivity(), menuItems.get(1).getOpen_url());

        } else if (view == ivSignOrLottery) {
            List<MenuItem> menuItems = MenuConfig.getNewRightBar();
            UrlOpener.openUrl(getActivity(), menuItems.get(0).getOpen_url());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the tab name and index in StatConfig, logs a page view and posts a ResetEvent. The
     * phone line and the floating pop appear only on the first tab, and selecting it re-evaluates
     * the pop.
     */
    @Override
    public void onPageSelected(int position) {
        StatConfig.featuredTabName = adapter.getPageTitle(position).toString();
        StatConfig.selectedTabIndex = position;
        JSONObject object = new JSONObject();
        try {
            object.put("cname", adapter.getPageTitle(position));
            object.put("pid", "channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("@page_view", object);
        QEventBus.getEventBus().post(new UiEventMessages.ResetEvent());
        llReportPhone.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            initConfig();
        } else {
            giftView.setVisibility(View.GONE);
        }
        // Any failure here, including a page that is not a NewsListFragment, is caught and
        // printed, so such pages simply skip hitListShowLog.
        try {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) viewPager.getAdapter();
            NewsListFragment fragment = (NewsListFragment) adapter.getItem(position);
            if (fragment != null) {
                fragment.hitListShowLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each time the screen is entered again, the stored tab index is resynced with the pager and
     * the right-bar icons are reloaded, since MenuConfig may have changed.
     */
    @Override
    protected void onEnter() {
        super.onEnter();

        if (viewPager != null) {
            StatConfig.selectedTabIndex = viewPager.getCurrentItem();
        }
        updateSignStatus();
    }

    @Override
    public void onDestroyView() {
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        super.onDestroyView();
    }

    /**
     * Sent when the channel editor closes: rebuilds the pages from the liked list, then returns to
     * the index saved by the add-channel button.
     */
    public void onEventMainThread(UiEventMessages.DismissEvent event) {
        if (adapter != null && tabStrip != null) {
            adapter.setChannels(ChannelManager.getLikeList());
            adapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(ChannelManager.currentIndex);
        }
    }

    /**
     * 消息到来时切换至指定的tab页
     */
    public void onEventMainThread(UiEventMessages.TabSwitchEvent tabSwitchEvent) {
        // Does nothing when the liked list is null or empty or the event has no tab name.
        if (ChannelManager.getLikeList() == null || ChannelManager.getLikeList().size() < 1 || TextUtils.isEmpty(tabSwitchEvent.tabName)) {
            return;
        }
        // The loop does not stop at a match, so when several channels share the name the last one
        // is selected.
        for (int i = 0; i < ChannelManager.getLikeList().size(); i++) {
            if (tabSwitchEvent.tabName.equals(ChannelManager.getLikeList().get(i).getCname())) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * 切换至指定名称的tab页
     *
     * @param tabChangedEvent 目标tab
     */

    public void onEventMainThread(UiEventMessages.TabChangedEvent tabChangedEvent) {
        // Matches against the adapter's titles rather than ChannelManager's list, so it selects
        // only pages that are currently built; as above, the last match wins.
        if (TextUtils.isEmpty(tabChangedEvent.cname)) {
            return;
        }
        if (adapter == null || viewPager == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            if (tabChangedEvent.cname.equals(adapter.getPageTitle(i))) {
                viewPager.setCurrentItem(i);
            }
        }

    }

    /**
     * Holds two parallel lists, fragments and titles, where each index is one page; setChannels
     * always adds to both together to keep them the same length.
     */
    private static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();
        private Context context;
        public int defaultPosition = 0;

        ChannelPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * Replaces all pages and skips null entries. defaultPosition takes the page index of the
         * last channel with default_tab 1, and it keeps its old value when none
         * matches.
         */
        void setChannels(List<ChannelModel> channelModels) {
            clearItems();
            if (!ActivityUtil.isEmpty(channelModels)) {
                for (int i = 0; i < channelModels.size(); i++) {
                    if (channelModels.get(i) == null) {
                        continue;
                    }

                    // An is_local value of 1 builds the local-news page, which also receives the
                    // city code; any other value builds a news list page, which receives
                    // jump_openurl instead.
                    if (channelModels.get(i).getIs_local() == 1) {
                        fragments.add(createLocalFragment(channelModels.get(i)));
                        titles.add(channelModels.get(i).getCname());
                    } else {
                        fragments.add(createNewsListFragment(channelModels.get(i)));
                        titles.add(channelModels.get(i).getCname());
                    }
                    if (channelModels.get(i).getDefault_tab() == 1) {
                        // Uses the page index after null entries have been skipped. For example,
                        // with input [null, A, B] where B has default_tab 1, B lands at index 1
                        // and defaultPosition becomes 1.
                        defaultPosition = fragments.size() - 1;
                    }
                }
            }
        }

        private void clearItems() {
            fragments.clear();
            titles.clear();
        }

        private Fragment createLocalFragment(ChannelModel channelModel) {
            Bundle args = new Bundle();
            if (channelModel != null) {
                args.putString("cid", channelModel.getCid());
                args.putString("cname", channelModel.getCname());
                args.putString("is_paging", parseIsPaging(channelModel.getOpen_url()));
                args.putString("city_code", channelModel.getCitycode());
            }
            return UrlOpener.openFragment(context, "info",
                    "local_news_fragment", args);
        }

        private Fragment createNewsListFragment(ChannelModel channelModel) {
            Bundle args = new Bundle();
            if (channelModel != null) {
                args.putString("cid", channelModel.getCid());
                args.putString("cname", channelModel.getCname());
                args.putString("is_paging", parseIsPaging(channelModel.getOpen_url()));
                args.putString("jump_openurl", channelModel.getJump_openurl());
            }
            return UrlOpener.openFragment(context, "info",
                    "news_list_fragment", args);
        }

        private String parseIsPaging(String open_url) {
            String is_paging = "1";
            if (TextUtils.isEmpty(open_url)) {
                is_paging = "1";
            } else {
                Uri uri = Uri.parse(open_url);
                is_paging = uri.getQueryParameter("is_paging");
                if (TextUtils.isEmpty(is_paging)) {
                    is_paging = "1";
                }
            }
            return is_paging;
        }

        /**
         * Returns the stored fragment without creating a new one, or null when there are no pages;
         * a non-empty list still needs an in-range position.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.size() == 0 ? null : fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Treats every page as changed, so notifyDataSetChanged rebuilds all pages after
         * setChannels replaces the lists.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The titles list runs parallel to fragments, so a position valid for getItem is also
         * valid here.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
