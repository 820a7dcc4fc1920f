/*
 * Shows a government release hall with three swipeable tabs for news, a media matrix and services,
 * all keyed by the government id from the intent. Setup asks for coarse and fine location
 * permission, then fills the title, wires the toolbar back and share buttons, builds the pager and
 * logs a visit. The visit log takes city data from the last known location and from the city the
 * user switched to. Selecting the second or third tab sends a statistics event, and the share
 * button opens a share menu for a fixed link and title.
 */
package com.bravero.module.info.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravero.account.user.ShareInfo;
import com.bravero.annotation.RouterExport;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.location.LocationManager;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;
import common.utils.widget.slidingtab.SlidingTabLayout;

import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONObject;

@RouterExport
public class GovReleaseHallActivity extends BaseActivity {

    private String governmentId;
    private String governmentTitle;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_gov_release_hall);
        // The result goes to GovReleaseHallContentCallback.instance(), and the rest of setup in
        // this class does not depend on it.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(GovReleaseHallContentCallback.instance());
    }

    // The permission result is not used
    static void onPermissionResult(Boolean granted) {
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        if (getIntent() != null) {
            // governmentId must be read before initUI, because the pager adapter builds all three
            // tab fragments from it when it is constructed.
            governmentId = getIntent().getStringExtra("govern_id");
            governmentTitle = getIntent().getStringExtra("tip");
        }
        initUI();
        hitLog();
    }

    private void initUI() {
        ((TextView) findViewById(AppResources.IdRes.tv_title)).setText(governmentTitle);
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        toolbar.inflateMenu(AppResources.MenuRes.menu_government);
        toolbar.setNavigationOnClickListener(GovReleaseHallInitClick1.create(this));
        toolbar.findViewById(AppResources.IdRes.iv_menu_item_logo).setOnClickListener(GovReleaseHallInitClick2.create(this));
        ViewPager viewPager = (ViewPager) findViewById(AppResources.IdRes.viewpager);
        // With three pages, a limit of 3 keeps every tab alive while the user swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ReleaseHallPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                              @Override
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                              }

                                              @Override
                                              public void onPageSelected(int position) {
                                                  // Position 0, the news tab, sends no event; only the
                                                  // matrix and service tabs are counted.
                                                  if (position == 1) {
                                                      QHStatAgent.onEvent(GovReleaseHallActivity.this, "gov_subset_click");
                                                  } else if (position == 2) {
                                                      QHStatAgent.onEvent(GovReleaseHallActivity.this, "gov_service_click");
                                                  }
                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int state) {

                                              }
                                          }

        );
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(AppResources.IdRes.tab_strip);
        tabLayout.setViewPager(viewPager);
        // The strip marks the pager's current page, which is the first one on a fresh pager.
        tabLayout.setTabSelected(viewPager.getCurrentItem());
    }

    static void onNavigationClick(GovReleaseHallActivity activity, View v) {
        activity.onBackPressed();
    }

    static void onLogoClick(GovReleaseHallActivity activity, View v) {
        activity.share();
    }

    private void share() {
        // The link and title are fixed, so every share from this screen points to the same page
        // whatever governmentId holds.
        String link = "http://h5.news.example/news/mediaspace?cid=478507";
        String title = "北京政务发布厅【示例资讯】- 传递政府声音，提供信息资讯，倾听社情民意，回应社会关切。";
        ShareInfo shareInfo = new ShareInfo(link, null, title, title, "", null, 1);
        // The like and report entries are turned off in the share menu.
        ShareManager shareMenu = new ShareManager.ShareBuilder(this, shareInfo).setShowLike(false).setShowReport(false).build();
        shareMenu.show();
    }

    private class ReleaseHallPagerAdapter extends FragmentPagerAdapter {

        /**
         * The three fragments are created once, when the adapter is constructed, and getItem hands
         * back these same instances. Being an inner class, the adapter can call the activity's
         * getString and fragment builders.
         */
        private final TabInfo[] tabs = new TabInfo[]{
                new TabInfo(getString(AppResources.StringRes.tab_gov_release_info), getInfoFragment()),
                new TabInfo(getString(AppResources.StringRes.tab_gov_release_matrix), getMatrixFragment()),
                new TabInfo(getString(AppResources.StringRes.tab_gov_release_service), getServiceFragment())
        };

        ReleaseHallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so position stays in 0 to 2.
            TabInfo fragmentInfo = this.tabs[position];
            return fragmentInfo.fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        private class TabInfo {
            CharSequence title;
            Fragment fragment;

            TabInfo(CharSequence title, Fragment fragment) {
                this.title = title;
                this.fragment = fragment;
            }
        }
    }


    private Fragment getInfoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("cid", governmentId);
        // The news tab always gets paging value "1".
        bundle.putString("is_paging", "1");
        return UrlOpener.getFragment(this, "info", "gov_news_list_fragment", bundle);
    }

    private Fragment getMatrixFragment() {
        Bundle bundle = new Bundle();
        // The matrix fragment takes the same id under wemedia_id instead of cid.
        bundle.putString("wemedia_id", governmentId);
        return UrlOpener.getFragment(this, "info", "government_matrix_fragment", bundle);
    }

    private Fragment getServiceFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("cid", governmentId);
        return UrlOpener.getFragment(this, "info", "gov_service_list_fragment", bundle);
    }

    private void hitLog() {
        // All four values stay empty strings when there is no last location, and that is what gets
        // logged.
        AMapLocation mapLocation = LocationManager.getInstance().getLastLocation();
        String from_city = "";
        String from_citycode = "";
        String to_city = "";
        String to_citycode = "";
        if (mapLocation != null) {
            from_city = mapLocation.getCity();
            from_citycode = mapLocation.getCityCode();

            String selectedCity = AppConfigStore.getLocationSwitchCity();
            // The switched city is stored as JSON. Its cname and citycode become the destination,
            // and optString yields an empty string for a missing key.
            if (!TextUtils.isEmpty(selectedCity)) {
                try {
                    JSONObject jsonObj = new JSONObject(selectedCity);
                    to_city = jsonObj.optString("cname");
                    to_citycode = jsonObj.optString("citycode");
                    // When the location has no city name, the switched city also fills the origin.
                    // For example, a location with an empty city and a stored
                    // {"cname":"A","citycode":"1"} logs A and 1 as both origin and destination.
                    if (TextUtils.isEmpty(from_city)) {
                        from_city = jsonObj.optString("cname");
                        from_citycode = jsonObj.optString("citycode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The destination pair is passed before the origin pair.
        ActionLogger.logGovShow(to_city, to_citycode, from_city, from_citycode);
    }
}
