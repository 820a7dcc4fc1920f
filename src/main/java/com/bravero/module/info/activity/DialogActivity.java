/*
 * Shows channel news as a bottom-anchored panel sized to the screen minus the video area and
 * status bar, leaving what sits above it visible and touchable. With a nav extra it fetches that
 * channel list and opens a tabbed ViewPager on the channel whose cid matches, logging each
 * selected page; without one it adds a single news list fragment for the given channel. A static
 * instance field points at the live panel until it is destroyed, and a FeedComment event rebuilds
 * it through recreate, which reapplies the window size.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.info.R;
import com.bravero.module.info.adapter.ChannelPagerAdapter;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.event.FeedEntities;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.news_list_ui.NewsListFragment;
import com.bravero.router.UrlOpener;

import common.utils.cache.AppConfigStore;
import common.utils.widget.base.BaseActivity;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.utils.statusbar.StatusBarUtil;
import common.utils.widget.GradientSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private ViewPager viewPager;
    private ChannelPagerAdapter pagerAdapter;
    private FrameLayout contentContainer;
    private ImageView expandButton;
    private String nav;
    String channelId;
    private TextView channelNameView;
    private String channelName;
    private String channelType;
    private GradientSlidingTabLayout tabStrip;
    List<ChannelModel> channels = new ArrayList<>();
    /**
     * Set in setContentView and cleared in onDestroy only while it still points to this panel, so
     * a newer panel's reference survives an older one being destroyed.
     */
    public static DialogActivity instance;
    View networkErrorView;
    View loadingView;
    /**
     * Index of the tab to open first; stays 0 if no fetched channel matches channelId.
     */
    int currentIndex;
    /**
     * Kept so onDestroy can unsubscribe a channel fetch that is still in flight.
     */
    private rx.Subscription channelSubscription;

    /**
     * Launches are dropped silently while this activity is not resumed; allowed ones use the
     * settings module's slide animations.
     */
    @Override
    public void startActivity(Intent intent) {
        if (ActivityTracker.isActivityResumed(this)) {
            super.startActivity(intent);
            overridePendingTransition(com.bravero.module.settings.R.anim.anim_slide_in,
                    com.bravero.module.settings.R.anim.anim_slide_out);
        }
    }

    /**
     * Same resumed check and animations for the overload with options.
     */
    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (ActivityTracker.isActivityResumed(this)) {
            super.startActivity(intent, options);
            overridePendingTransition(com.bravero.module.settings.R.anim.anim_slide_in,
                    com.bravero.module.settings.R.anim.anim_slide_out);
        }
    }

    @Override
    protected void setContentView() {
        // NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it, and
        // WATCH_OUTSIDE_TOUCH also reports them here as ACTION_OUTSIDE, which onTouchEvent
        // consumes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        setContentView(R.layout.activity_dialog);
        QEventBus.getEventBus().register(this);
        // The window is sized after the layout is set, and a dim amount of 0 keeps the area above
        // the panel undimmed.
        adjustWindowLayout();
        getWindow().setDimAmount(0.0f);
        instance = this;
        if (getIntent() != null) {
            nav = getIntent().getStringExtra("nav");
            channelId = getIntent().getStringExtra("cid");
            channelName = getIntent().getStringExtra("cname");
            channelType = getIntent().getStringExtra("channelType");
        }
        channelNameView = (TextView) findViewById(R.id.tv_cname);
        channelNameView.setText(channelName);
        viewPager = (ViewPager) findViewById(R.id.viewpager_dialog);
        contentContainer = (FrameLayout) findViewById(R.id.fl_dialog_content);
        expandButton = (ImageView) findViewById(R.id.expand_channel);
        tabStrip = (GradientSlidingTabLayout) findViewById(R.id.tabStrip);
        tabStrip.setTextBold(1);

        networkErrorView = findViewById(R.id.layout_network_error);
        loadingView = findViewById(R.id.loading_layout);
        expandButton.setOnClickListener(this);
        networkErrorView.setOnClickListener(this);
        loadChannelContent();
    }

    private void loadChannelContent() {
        // A non-empty nav chooses the channel pager; a null or empty one shows the single fragment
        // container instead.
        if (!TextUtils.isEmpty(nav)) {
            viewPager.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            loadChannels();
            return;
        }
        viewPager.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        loadNewsListFragment();
    }

    private void loadNewsListFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("cid", channelId);
        bundle.putString("cname", channelName);
        bundle.putString("is_paging", "1");
        bundle.putInt("from", 1);
        bundle.putString("channelType", channelType);
        bundle.putString("last", "0");
        Fragment fragment = UrlOpener.openFragment(this, "info", "news_list_fragment", bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_dialog_content, fragment).commit();
    }

    private void loadChannels() {
        channelSubscription = ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getBtvNav(nav)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Success needs errno 0 and a non-empty list; otherwise the error view appears
                    // and a tap on it retries. The loop keeps the last channel whose cid equals
                    // channelId, which must be non-null on this path; e.g. cids a, b, c with
                    // channelId b give currentIndex 1.
                    if (it.getErrno() == 0 && it.getData() != null && it.getData().size() > 0) {
                        for (int i = 0; i < it.getData().size(); i++) {
                            if (channelId.equals(it.getData().get(i).getCid())) {
                                currentIndex = i;
                            }
                        }
                        loadingView.setVisibility(View.GONE);
                        networkErrorView.setVisibility(View.GONE);
                        // Channels are only appended after a successful fetch, and a retry is only
                        // offered after a failure, so the list is filled once.
                        channels.addAll(it.getData());
                        setupPager();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    e.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                });
    }

    final void setupPager() {
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), this, channels);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabStrip.setViewPager(viewPager);
        // Selected after adapter, listener and strip are attached, so onPageSelected fires for the
        // starting tab whenever currentIndex is not 0.
        viewPager.setCurrentItem(currentIndex);
    }

    public void adjustWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, anchored to the bottom; the height is what remains below the video
        // area and status bar, e.g. 1920 - 608 - 72 = 1240 pixels.
        int screenWidth = DensityUtils.getScreenWidth();
        int screenHeight = ActivityUtil.getScreenHeight();
        int statusHeight = StatusBarUtil.getStatusBarHeight((Context) this);
        int videoHeight = AppConfigStore.getVideoHeight();
        params.width = screenWidth;
        params.gravity = Gravity.BOTTOM;
        params.height = screenHeight - videoHeight - statusHeight;
        window.setAttributes(params);
    }

    @Override
    public void recreate() {
        // Recreating does not keep the custom size, so it is applied again here.
        super.recreate();
        adjustWindowLayout();
    }

    @Override
    public void onClick(View v) {
        // The expand button closes the panel; the error view shows loading and fetches the channel
        // list again.
        if (v == expandButton) {
            finish();
        }else if(v == networkErrorView){
            loadingView.setVisibility(View.VISIBLE);
            loadChannels();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches reported through WATCH_OUTSIDE_TOUCH are consumed here rather than
        // passed to the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 记录当前tab名称
        StatConfig.featuredTabName = pagerAdapter.getPageTitle(position).toString();
        StatConfig.selectedTabIndex = position;

        // page_view props carry the tab title as cname and pid channel; a JSONException only drops
        // the fields not yet put.
        JSONObject props = new JSONObject();
        try {
            props.put("cname", pagerAdapter.getPageTitle(position));
            props.put("pid", "channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("@page_view", props);

        // A ResetEvent is posted on every page change before the selected fragment logs its list
        // impression; a fragment of another type makes the cast throw, which is caught and
        // printed.
        QEventBus.getEventBus().post(new UiEventMessages.ResetEvent());
        try {
            NewsListFragment fragment = (NewsListFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(position);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
        // Stops a pending channel fetch so its callbacks do not touch views after destruction.
        if (channelSubscription != null) {
            channelSubscription.unsubscribe();
        }
        if (instance == this) {
            instance = null;
        }
    }

    public void onEventMainThread(FeedEntities.FeedComment event) {
        if(event == null) {
            return;
        }

        // A FeedComment event rebuilds the activity; the recreate override then sizes the window
        // again.
        this.recreate();
    }

}
