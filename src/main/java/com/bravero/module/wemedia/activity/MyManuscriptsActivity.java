/*
 * Shows the user's manuscripts in two swipeable tabs, published first and drafts second, with a
 * styled tab strip bound to a ViewPager. startActivity puts the wanted tab in the "index" extra,
 * and setContentView reads it with a default of -1. setContentView then finds the pager and strip
 * and runs the tab, pager and toolbar setup in that order, because each of these steps uses the
 * views it found first. The private adapter creates one ManuscriptsFragment per tab and gives it a
 * "tabType" argument that separates the two lists. Each page switch is logged as an action field.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.fragment.ManuscriptsFragment;

import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.PagerSlidingTabStrip;
import common.utils.widget.base.BaseActivity;

/**
 * 我的稿件Activity
 */
@ReportName(name = "我的稿件")
@RouterExport
public class MyManuscriptsActivity extends BaseActivity{
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private int index;
    //-1：默认打开页面，0：已发布，1：草稿
    public static void startActivity(Context context, int index){
        Intent intent = new Intent(context, MyManuscriptsActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wemedia_material);
        index = getIntent().getIntExtra("index", -1);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        initTab();
        initViewPager();
        initToolBar();
    }
    private void initTab(){
        tabStrip.setIndicatorHeight(DensityUtils.dipToPx(2.0f));//设置ViewPager下的下划线的高度
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color1));
        /**
         * 设置字体属性
         */
        tabStrip.setTabPaddingLeftRight(15);
        // The normal and selected sizes are both 17, so the selected tab differs only by colour
        // (color1 against color4).
        tabStrip.setTextSize(17);
        tabStrip.setTextColor(getResources().getColor(R.color.color4));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.color1));
        tabStrip.setSelectedTabTextSize(17);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.color1));//设置分隔线的颜色
        tabStrip.setUnderlineHeight(0);//设置分隔线的高度
        // A colour int of 0 is fully transparent in Android's ARGB format, so no divider shows
        // between tabs.
        tabStrip.setDividerColor(0);
        tabStrip.setFullIndicatorWidth(false);//设置下划线的宽度是否与view的宽度一样

    }
    private void initToolBar(){
        findViewById(R.id.layout_back).setOnClickListener(v -> onBackClicked(this, v));
    }
    static void onBackClicked(MyManuscriptsActivity activity, View v){
        activity.finish();
    }
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The limit equals the tab count, 2, so the hidden tab's fragment is kept alive rather
        // than destroyed and rebuilt by the state adapter.
        viewPager.setOffscreenPageLimit(mAdapter.tabs.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 统计切换到的tab
                switch (position) {
                    case 0:
                        ActionLogger.logActionField("me_script_page","published","1");
                        break;
                    case 1:
                        ActionLogger.logActionField("me_script_page","draft","1");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is bound only after the adapter and listener are attached to the pager.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(index);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 管理页面的Adapter，主要是用来分页信息流
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Pairs a tab title with the fragment class created for it. Both tabs use
         * ManuscriptsFragment and differ only in the arguments set in getItem.
         */
        private class TabInfo {
            CharSequence title;
            Class pageClass;

            TabInfo(CharSequence title, Class clazz) {
                this.title = title;
                this.pageClass = clazz;
            }
        }

        private final TabInfo[] tabs = {
                new TabInfo("已发布", ManuscriptsFragment.class),
                new TabInfo("草稿", ManuscriptsFragment.class)
        };

        private Fragment[] fragments = new Fragment[tabs.length];

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment is created by reflection only the first time its position is asked for.
            // Later calls reuse the cached instance.
            if (fragments[position] == null) {
                try {
                    fragments[position] = (Fragment) tabs[position].pageClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new Bundle is set on every call. Position 0 gets tabType "6", and every other
            // position, here only the draft tab, gets "1".
            Bundle bundle = new Bundle();
            if (position == 0){
                bundle.putString("tabType", "6");
            }else {
                bundle.putString("tabType", "1");
            }
            fragments[position].setArguments(bundle);
            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
            // pager rebuilds its pages instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }
    }
}
