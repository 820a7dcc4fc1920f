/*
 * Shows the user's manuscripts on two tabs, published and drafts. Both tabs are
 * ManuscriptsFragment instances, each told which list to show by a tabType argument. initLayout
 * inflates the layout, binds the views, then sets up the tab strip, the pager with its adapter and
 * the toolbar, in that order. The tab strip is attached to the pager only after the adapter is
 * set. Views are unbound in onDestroy before the base class tears down.
 */
package com.qihoo.lianxian.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.fragment.user.ManuscriptsFragment;
import com.qihoo.lianxian.view.live.PagerSlidingTabStrip;
import com.qihoo.lianxian.widget.CustomViewPager;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class MyManuscriptsActivity extends BaseSlidingActivity {
    @Bind(R.id.hd)
    CustomViewPager viewPager;
    @Bind(R.id.el)
    Toolbar toolbar;
    @Bind(R.id.hr)
    PagerSlidingTabStrip tabStrip;
    ManuscriptsPagerAdapter pagerAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.an);
        // Binding must follow setContentView, because the three init methods below use the bound
        // fields.
        ButterKnife.bind(this);
        initTabStrip();
        initViewPager();
        initToolbar();
    }

    private void initTabStrip() {
        // The indicator height is converted from 2 dp to pixels. Elsewhere, an underline height of
        // 0 and a divider color of 0, which is fully transparent, leave only the colored indicator
        // visible.
        tabStrip.setIndicatorHeight(DensityUtils.dpToPx(2.0F));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.a7));
        tabStrip.setTabPaddingLeftRight(10);
        tabStrip.setTextSize(17);
        tabStrip.setTextColor(getResources().getColor(R.color.ae));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.a7));
        tabStrip.setSelectedTabTextSize(17);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.a7));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(0);
        tabStrip.setFullIndicatorWidth(false);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void initViewPager() {
        pagerAdapter = new ManuscriptsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count (2), so both pages stay alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.tabs.length);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Keeps one fragment per tab in fragments, so repeated getItem calls for a position return the
     * same instance.
     */
    private class ManuscriptsPagerAdapter extends FragmentStatePagerAdapter {
        private final TabInfo[] tabs;
        private Fragment[] fragments;

        public ManuscriptsPagerAdapter(FragmentManager fm) {
            super(fm);
            tabs = new TabInfo[]{new TabInfo("已发布", ManuscriptsFragment.class), new TabInfo("草稿", ManuscriptsFragment.class)};
            fragments = new Fragment[tabs.length];
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int i) {
            // The fragment is created on first request by reflection from the TabInfo class, which
            // needs a public no-argument constructor.
            if (fragments[i] == null) {
                try {
                    fragments[i] = (Fragment) tabs[i].fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Position 0 gets tabType "6" and every other position gets "1". The arguments are
            // replaced on every call.
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("tabType", "6");
            } else {
                bundle.putString("tabType", "1");
            }
            fragments[i].setArguments(bundle);
            return fragments[i];
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        /**
         * Pairs a tab title with the fragment class instantiated for that tab.
         */
        private class TabInfo {
            Class fragmentClass;
            CharSequence title;
            TabInfo(CharSequence title, Class fragmentClass) {
                this.title = title;
                this.fragmentClass = fragmentClass;
            }
        }
    }
}
