/*
 * Shows more items for a government account, either as tabs or as a single list. When the tab
 * extra parses as a JSON object, each entry becomes a tab whose key is the parent id and whose
 * value is the title, and a state pager adapter builds one routed fragment per tab. Otherwise the
 * pager and tab strip are hidden, and one GovernmentLookMoreFragment with the cid and uid is
 * placed in the container. The user name from the intent titles the toolbar, and the back button
 * goes back.
 */
package com.bravero.module.info.activity;

import android.content.Context;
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

import com.bravero.annotation.RouterExport;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.fragment.GovernmentLookMoreFragment;
import com.bravero.module.info.model.ChannelModel;

import common.utils.utils.JsonUtils;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.GradientSlidingTabLayout;
import common.utils.widget.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RouterExport
@ReportName(name = "政务tab查看更多")
public class GovernmentLookMoreActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private View tabContainer;
    private GradientSlidingTabLayout tabStrip;
    private ViewPager viewPager;
    private ChannelPagerAdapter pagerAdapter;
    private String cid;
    private String uid;
    private String tab;
    /**
     * setupViewPager fills this from the tab map. Every model carries the same cid and differs
     * only by parent id and name.
     */
    private List<ChannelModel> channels = new ArrayList<>();
    private View toolbarShadow;
    private GovernmentLookMoreFragment lookMoreFragment;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_government_look_more);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        toolbarShadow = findViewById(AppResources.IdRes.toolbar_drop_shadow);
        tabContainer = findViewById(AppResources.IdRes.layout_tab);
        tabStrip = (GradientSlidingTabLayout) findViewById(AppResources.IdRes.tabStrip);
        viewPager = (ViewPager) findViewById(AppResources.IdRes.viewPager);
        cid = getIntent().getStringExtra("cid");
        uid = getIntent().getStringExtra("uid");
        tab = getIntent().getStringExtra("tab");
        String title = getIntent().getStringExtra("uname");
        TextView toolbar_title = (TextView) this.findViewById(AppResources.IdRes.toolbar_title);
        toolbar_title.setText(title);
        View layout_back = findViewById(AppResources.IdRes.layout_back);
        layout_back.setOnClickListener(GovernmentLookMoreClickListener.create(this));

        // tab is parsed here to choose the mode and parsed again in setupViewPager. A null tab, or
        // one for which fromJson returns null, falls back to the single list.
        if (tab != null && (JsonUtils.fromJson(tab, Map.class) != null)) {
            enableEqualTabSpace();
            setupViewPager();
            tabContainer.setVisibility(View.VISIBLE);
            toolbarShadow.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
            lookMoreFragment = new GovernmentLookMoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", cid);
            bundle.putString("uid", uid);
            lookMoreFragment.setArguments(bundle);
            // replace swaps out whatever the container already holds instead of stacking a second
            // fragment on it.
            getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_fragment_container, lookMoreFragment).commit();
        }
    }

    static void onBackClick(GovernmentLookMoreActivity activity, View v) {
        activity.onBackPressed();
    }

    private void enableEqualTabSpace() {
        tabStrip.setTabSpaceEqual(true);
    }

    private void setupViewPager() {
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), this);
        Map<String, String> map = JsonUtils.fromJson(tab, Map.class);
        Set<Map.Entry<String, String>> set = map.entrySet();
        // Tab order follows the iteration order of the map that fromJson returns.
        for (Map.Entry<String, String> entry : set) {
            ChannelModel model = new ChannelModel();
            model.setCid(cid);
            model.setParent_id(entry.getKey());
            model.setCname(entry.getValue());
            channels.add(model);
        }
        // Channels are loaded before the adapter is set on the pager, so the pager sees the full
        // page count at once. The strip is attached last, once the pager has an adapter to read
        // titles from.
        pagerAdapter.loadChannels(uid, channels);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps one fragment and one title per channel at the same index, and loadChannels replaces
     * both lists together so they stay the same length.
     */
    private static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();
        private String uid;
        private Context context;

        ChannelPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        void loadChannels(String uid, List<ChannelModel> channels) {
            // Clearing first means a second call replaces the pages instead of appending to them.
            // uid is stored before the loop because createChannelFragment reads it.
            clearItems();
            this.uid = uid;
            // A list that ActivityUtil.isEmpty treats as empty leaves the adapter with no pages.
            if (!ActivityUtil.isEmpty(channels)) {
                for (ChannelModel channel : channels) {
                    fragments.add(createChannelFragment(channel));
                    titles.add(channel.getCname());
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
            bundle.putString("is_paging", resolveIsPaging(channel.getOpen_url()));
            bundle.putString("uid", uid);
            bundle.putString("parent_id", channel.getParent_id());
            return UrlOpener.getFragment(context, "info", "government_look_more_fragment", bundle);
        }

        /**
         * Falls back to "2" when the open URL is empty or has no is_paging query parameter. For
         * example, a URL ending in ?is_paging=1 gives "1", and one with no query gives "2".
         */
        private String resolveIsPaging(String openUrl) {
            String isPaging;
            if (TextUtils.isEmpty(openUrl)) {
                isPaging = "2";
            } else {
                isPaging = Uri.parse(openUrl).getQueryParameter("is_paging");
                if (TextUtils.isEmpty(isPaging)) {
                    isPaging = "2";
                }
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
            return this.fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a data change, so reloaded channels are shown instead of stale fragments.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
