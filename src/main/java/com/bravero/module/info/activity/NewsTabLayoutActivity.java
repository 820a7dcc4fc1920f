/*
 * Shows swipeable sub-channel tabs under a fixed local title, with each tab holding a news list
 * fragment. When the layout is set the views are found and loadChannels asks SubChannelRepository
 * for the sub-channels of a fixed channel id. With data it builds the pager; otherwise it shows a
 * network error view whose click fetches the channels again and retries. Each page selection logs
 * a page view carrying the tab title and asks that page's fragment to log its list display.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.StringRes;
import com.bravero.module.info.manager.SubChannelRepository;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.news_list_ui.NewsListFragment;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GradientSlidingTabLayout;
import common.utils.widget.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ReportName(name = "今日区县")
public class NewsTabLayoutActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private GradientSlidingTabLayout tabStrip;

    /**
     * A new adapter is created on each successful setupPager; it stays null while no channels are
     * present.
     */
    private ChannelPagerAdapter pagerAdapter;
    View networkErrorView;
    View loadingView;
    private String cid;
    private String cname;

    /**
     * Launcher that packs the channel id and name as the "cid" and "cname" extras that
     * setContentView reads back.
     */
    public static void start(Context context, String curren_cid, String current_cname) {
        Intent intent = new Intent(context, NewsTabLayoutActivity.class);
        intent.putExtra("cid", curren_cid);
        intent.putExtra("cname", current_cname);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.info.AppResources.LayoutRes.activity_news_tab_layout);
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
        }
        networkErrorView = findViewById(IdRes.layout_network_error);
        loadingView = findViewById(IdRes.loading_layout);
        tabStrip = (GradientSlidingTabLayout) findViewById(IdRes.tabStrip);
        tabStrip.setTextBold(Typeface.BOLD);
        viewPager = (ViewPager) findViewById(IdRes.viewPager);
        findViewById(IdRes.layout_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(IdRes.toolbar_title)).setText(StringRes.home_local_title);
        // Runs only after every view is found, since loadChannels toggles loadingView and
        // networkErrorView and setupPager needs viewPager and tabStrip.
        loadChannels();
    }

    final void loadChannels() {
        // the channel id from the intent is replaced by a fixed one
        cid = "3bcebc5a14d4828c1599a9388dba9008";
        // The pager is built only when the repository already holds at least one sub-channel; a
        // null list and an empty list both lead to the error view.
        if (SubChannelRepository.getSubChannels(cid) != null && SubChannelRepository.getSubChannels(cid).size() > 0) {
            loadingView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            setupPager();
        } else {
            loadingView.setVisibility(View.GONE);
            //将该行以下的网络不好时显示的页面打开
            networkErrorView.setVisibility(View.VISIBLE);
        }
        // The retry listener is set again on every call, replacing the previous one; a click shows
        // the loading view and asks the repository to fetch channels again.
        networkErrorView.setOnClickListener(v -> {
            loadingView.setVisibility(View.VISIBLE);
            // On success both views are hidden and loadChannels runs again, now finds the channels
            // and builds the pager; on failure the error view stays up for another click.
            SubChannelRepository.loadChannels(() -> {
                loadingView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                loadChannels();
            }, () -> {
                loadingView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
            });
        });
    }

    private void setupPager() {
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setChannels(SubChannelRepository.getSubChannels(cid));
        viewPager.setAdapter(pagerAdapter);
        // The activity itself listens, so that onPageSelected can log each page switch.
        viewPager.addOnPageChangeListener(this);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        JSONObject jsonObj = new JSONObject();
        try {
            // getPageTitle returns the channel name kept in titles at the same index as the page.
            jsonObj.put("cname", pagerAdapter.getPageTitle(position));
            jsonObj.put("pid", "channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("@page_view", jsonObj);
        try{
            // getItem here returns the fragment stored in the adapter's list rather than a new
            // one; the cast fails if UrlOpener returned some other type, and that exception, like
            // a bad index, is only printed.
            NewsListFragment fragment = (NewsListFragment)((FragmentStatePagerAdapter)viewPager.getAdapter()).getItem(position);
            if(fragment!=null)
                fragment.hitListShowLog();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds one fragment and one title per non-null channel, in two parallel lists that share
     * indexes.
     */
    private static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();
        private List<String> titles = new ArrayList<String>();
        private Context context;

        ChannelPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        /**
         * Replaces any earlier contents, and a null or empty list leaves zero pages. Null entries
         * are skipped, so three channels with one null give two tabs.
         */
        void setChannels(List<ChannelModel> channels) {
            clearItems();
            if (!ActivityUtil.isEmpty(channels)) {
                for (ChannelModel channel : channels) {
                    if (channel != null) {
                        fragments.add(createFragment(channel));
                        titles.add(channel.getCname());
                    }
                }
            }
        }

        private void clearItems() {
            fragments.clear();
            titles.clear();
        }

        /**
         * The bundle stays empty when channel is null, although setChannels only passes non-null
         * channels.
         */
        private Fragment createFragment(ChannelModel channel) {
            Bundle bundle = new Bundle();
            if (channel != null) {
                bundle.putString("cid", channel.getCid());
                bundle.putString("cname", channel.getCname());
                bundle.putString("city_code", channel.getCitycode());
                bundle.putString("is_paging", parseIsPaging(channel.getOpen_url()));
            }
            return UrlOpener.getFragment(context, "info", "news_list_fragment", bundle);
        }

        /**
         * For example, an open URL ending in "?is_paging=0" gives "0", while a null or empty URL,
         * or one with no non-empty is_paging parameter, gives "1".
         */
        private String parseIsPaging(String openUrl) {
            String isPaging;
            if (TextUtils.isEmpty(openUrl)) {
                isPaging = "1";
            } else {
                Uri uri = Uri.parse(openUrl);
                String value = uri.getQueryParameter("is_paging");
                isPaging = TextUtils.isEmpty(value) ? "1" : value;
            }
            return isPaging;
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
            // POSITION_NONE makes the pager treat every page as removed whenever a data set change
            // is notified, so all pages are rebuilt from the lists.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
