/*
 * Shows one live topic page. It reads a topic id from the launching intent and fetches that topic
 * from LiveApi off the main thread. On success it fills a collapsing header with the title,
 * summary and image, stores the returned TopicInfo in the tags of the join button and the toolbar,
 * and builds a two-tab pager of LiveTopicListFragment. The loading and error layouts swap
 * visibility around each request, and tapping the error layout retries. The join button and the
 * share menu read the TopicInfo back from those tags, so they do nothing useful until a load has
 * succeeded.
 */
package com.bravero.module.live.live_topic_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base.utils.AppContext;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.activity.LiveRecordActivity;
import com.bravero.module.live.model.TopicInfo;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.eventbus.QEventBus;
import common.utils.model.ModelBase;
import common.utils.model.Share_info;
import common.utils.net.ApiClientFactory;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;
import common.utils.widget.slidingtab.SlidingTabLayout;

@RouterExport
public class LiveTopicEventActivity extends BaseActivity implements View.OnClickListener, AccountManager.AccountListener {
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ViewPager mPager;
    private SlidingTabLayout mTabLayout;
    private TopicPagerAdapter mAdapter;
    /**
     * Topic id from the "topic_id" intent extra; null if there was no intent. It is used for the
     * request, retries, the join action and each tab's arguments.
     */
    private String tid;
    private GlideImageView columnBgPanel;
    private TextView columnSub;
    private View placeholderLayout;
    private Toolbar placeholderToolbar;
    private View loadingLayout;
    private View errorLayout;
    private View joinButton;

    /**
     * Puts the id under the same "topic_id" key that setContentView reads back.
     */
    public static void startActivity(Context context, String tid) {
        Intent intent = new Intent(context, LiveTopicEventActivity.class);
        intent.putExtra("topic_id", tid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        this.setContentView(LiveResources.layout.activity_live_topic_event);
        if (this.getIntent() != null) {
            this.tid = this.getIntent().getStringExtra("topic_id");
        }

        // Both registrations are undone in onDestroy.
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);
        QHStatAgent.onEvent(this, "zpd_other_pv");
        this.mTabLayout = (SlidingTabLayout)this.findViewById(LiveResources.id.user_page_tab_layout);
        this.mAppBarLayout = (AppBarLayout)this.findViewById(LiveResources.id.app_bar_layout);
        this.mPager = (ViewPager)this.findViewById(LiveResources.id.user_viewpager);
        this.columnBgPanel = (GlideImageView)this.findViewById(LiveResources.id.column_bg_image);
        this.columnSub = (TextView)this.findViewById(LiveResources.id.column_sub);
        this.mCollapsingToolbarLayout = (CollapsingToolbarLayout)this.findViewById(LiveResources.id.column_detail_toolbar_layout);
        this.placeholderLayout = this.findViewById(LiveResources.id.placeholder_layout);
        this.placeholderToolbar = (Toolbar)this.findViewById(LiveResources.id.placeholder_toolbar);
        this.loadingLayout = this.findViewById(LiveResources.id.loading_layout);
        this.errorLayout = this.findViewById(LiveResources.id.error_layout);
        this.joinButton = this.findViewById(LiveResources.id.btn_join);
        this.errorLayout.setVisibility(View.GONE);
        // Retry path: restarts the request for the same tid and returns the screen to its loading
        // state. The request's callbacks later hide loading again and show either content or this
        // error layout.
        this.errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveTopicEventActivity.this.getLiveTopicInfo(LiveTopicEventActivity.this.tid);
                LiveTopicEventActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                LiveTopicEventActivity.this.errorLayout.setVisibility(View.GONE);
            }
        });
        this.joinButton.setOnClickListener(this);
        this.initToolBar();
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.getLiveTopicInfo(this.tid);
        // Header image height is 30% of the screen width, truncated: a 1080 px wide screen gives
        // 324 px.
        ViewGroup.LayoutParams params = this.columnBgPanel.getLayoutParams();
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        params.height = (int)((double)displayMetrics.widthPixels * 0.3D);
        this.columnBgPanel.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logged-out users are sent to the login route instead. Logged-in users get the recorder
        // only once a successful load has put a TopicInfo in the button's tag; it receives this
        // activity's tid and the topic title.
        if (id == LiveResources.id.btn_join) {
            if (UserSession.isLoggedOut()) {
                UrlOpener.open(this, "settings", "login", null);
            } else if (this.joinButton.getTag() != null && this.joinButton.getTag() instanceof TopicInfo) {
                TopicInfo topicInfo = (TopicInfo)this.joinButton.getTag();
                String topicId = this.tid;
                String topicName = topicInfo.getTitle();
                LiveRecordActivity.startActivity(this, topicId, topicName);
            }

            // Logged on every join tap, whether it led to login, to recording or to nothing.
            QHStatAgent.onEvent(AppContext.get(), "Click_TopicPage_Join");
        }

    }

    /**
     * Sets the back arrow, the share action and the icon swap on scroll. The menu itself is
     * inflated later, and only by a successful load that has share info.
     */
    private void initToolBar() {
        this.placeholderToolbar.setNavigationIcon(LiveResources.drawable.ic_action_back_black);
        this.placeholderToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveTopicEventActivity.this.onBackPressed();
            }
        });
        this.placeholderToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only menu_scan_code is handled. It is consumed even when no TopicInfo or share
                // info is available, and then nothing is shown.
                if(item.getItemId() == LiveResources.id.menu_scan_code) {
                    if(placeholderToolbar.getTag() != null && placeholderToolbar.getTag() instanceof TopicInfo) {
                        TopicInfo topic = (TopicInfo)placeholderToolbar.getTag();
                        Share_info share_info = topic.getShare_info();
                        if(share_info != null) {
                            // Builds the share payload from the topic's share info and opens the
                            // share sheet with the like option hidden.
                            ShareInfo shareInfo = new ShareInfo(share_info.getUrl(), null, share_info.getTitle(), share_info.getSummary(), share_info.getImage(), null, 1);
                            (new ShareManager.ShareBuilder(LiveTopicEventActivity.this, shareInfo)).setShowLike(false).build().show();
                        }

                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        this.mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The menu is empty until a load inflates it, so the share item may be absent; the
                // icon swap then changes only the back arrow.
                MenuItem item = null;
                if(placeholderToolbar.getMenu().size() > 0) {
                    item = placeholderToolbar.getMenu().getItem(0);
                }

                // 44 dp in pixels, e.g. 132 px at density 3.0. Once the bar has
                // scrolled up that far, the icons switch to black; otherwise they stay white over
                // the header image.
                int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44.0F, LiveTopicEventActivity.this.getResources().getDisplayMetrics());
                // AppBarLayout reports 0 when fully expanded and negative values while collapsing;
                // at density 3.0, an offset of -150 passes the -132 threshold.
                if(verticalOffset <= -offset) {
                    if(item != null) {
                        item.setIcon(LiveResources.drawable.icon_share_black);
                    }

                    placeholderToolbar.setNavigationIcon(LiveResources.drawable.ic_action_back_black);
                } else {
                    if(item != null) {
                        item.setIcon(LiveResources.drawable.icon_share_white);
                    }

                    placeholderToolbar.setNavigationIcon(LiveResources.drawable.ic_action_back_white);
                }

            }
        });
    }

    /**
     * Requests the topic on the io scheduler and delivers the result on the main thread. Binding
     * to DESTROY drops the callbacks once the activity is destroyed, so they do not touch its
     * views afterwards.
     */
    private void getLiveTopicInfo(String tid) {
        ApiClientFactory.getApi(LiveApi.class).getTopicInfo(tid).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).subscribe(new rx.functions.Action1<ModelBase<TopicInfo>>() {
            @Override
            public void call(ModelBase<TopicInfo> model) {
                // Runs for every response, so the join button appears and the spinner hides even
                // when errno reports a failure.
                LiveTopicEventActivity.this.joinButton.setVisibility(View.VISIBLE);
                LiveTopicEventActivity.this.loadingLayout.setVisibility(View.GONE);
                // errno 0 marks success; a null model or any other errno shows the error layout
                // for a retry.
                if(model != null && model.getErrno().intValue() == 0) {
                    // An empty summary hides the subtitle line.
                    LiveTopicEventActivity.this.columnSub.setVisibility(model.getData().getSummary().isEmpty()?View.GONE:View.VISIBLE);
                    LiveTopicEventActivity.this.columnSub.setText(model.getData().getSummary());
                    // Both tags hold the TopicInfo that the join button and the share menu read
                    // back later.
                    LiveTopicEventActivity.this.joinButton.setTag(model.getData());
                    LiveTopicEventActivity.this.placeholderToolbar.setTag(model.getData());
                    if(model.getData().getShare_info() != null) {
                        LiveTopicEventActivity.this.placeholderToolbar.inflateMenu(LiveResources.menu.menu_share);
                    }

                    String title;
                    // A '#' is added unless the trimmed title already starts with one: "music"
                    // becomes "#music", while " #music" is kept as it is, leading space included.
                    if(model.getData().getTitle().trim().startsWith("#")) {
                        title = model.getData().getTitle();
                    } else {
                        title = String.format("#%s", new Object[]{model.getData().getTitle()});
                    }

                    // Without an image the default artwork is shown, and the collapsing title
                    // keeps its normal expanded colour.
                    if (model.getData().getImage().isEmpty()) {
                        LiveTopicEventActivity.this.columnBgPanel.setImageResource(LiveResources.drawable.default_topic_image);
                        LiveTopicEventActivity.this.mCollapsingToolbarLayout.setTitle(title);
                    } else {
                        LiveTopicEventActivity.this.mCollapsingToolbarLayout.setTitle(title);
                        // Colour 0 is fully transparent ARGB, so the title is invisible over the
                        // header image while expanded and shows only as the bar collapses.
                        LiveTopicEventActivity.this.mCollapsingToolbarLayout.setExpandedTitleColor(0);
                        // Loads the image URL after GifUrlUtils.adaptGifUrl, with a cross-fade,
                        // and falls back to topic_head_backimage if loading fails.
                        com.bumptech.glide.Glide.with(LiveTopicEventActivity.this.columnBgPanel).load(GifUrlUtils.adaptGifUrl(model.getData().getImage())).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions().error(LiveResources.drawable.topic_head_backimage)).into(LiveTopicEventActivity.this.columnBgPanel);
                    }

                    // The pager is built only after a successful load, so the tabs never start
                    // without topic data.
                    LiveTopicEventActivity.this.initViewpager();
                } else {
                    LiveTopicEventActivity.this.errorLayout.setVisibility(View.VISIBLE);
                }

            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing failures end here: loading hides and the error layout offers
                // a retry.
                throwable.printStackTrace();
                LiveTopicEventActivity.this.loadingLayout.setVisibility(View.GONE);
                LiveTopicEventActivity.this.errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each call creates a new adapter and ties the tab strip to the pager.
     */
    private void initViewpager() {
        this.mAdapter = new TopicPagerAdapter(this.getSupportFragmentManager());
        this.mPager.setAdapter(this.mAdapter);
        // The limit equals the tab count (2), so both list pages stay alive while the user
        // switches tabs.
        this.mPager.setOffscreenPageLimit(this.mAdapter.tabs.length);
        this.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only selecting the second tab is logged; position 0 and any other position do
                // nothing.
                switch(position) {
                    case 0:
                    default:
                        break;
                    case 1:
                        QHStatAgent.onEvent(AppContext.get(), "Click_TopicPage_NewTab");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.mTabLayout.setViewPager(this.mPager);
        // Matches the tab strip's highlight to the pager's current page, which is 0 with a new
        // adapter.
        this.mTabLayout.setTabSelected(this.mPager.getCurrentItem());
    }

    /**
     * All account callbacks are empty, so account events change nothing on this screen.
     */
    @Override
    public void onLoginSuccess(int type) {
    }

    @Override
    public void onLoginFailed(int type) {
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onBindSuccess(int type, com.bravero.account.user.ModelBase<User> result) {
    }

    @Override
    public void onBindFailed(int type) {
    }

    @Override
    public void onUnregisterAccount() {
    }

    @Override
    public void onShareSuccess(int type) {
    }

    @Override
    public void onShareFailed(int type) {
    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void uninstalled(int type) {
    }

    /**
     * Two-tab adapter whose pages are both LiveTopicListFragment, told apart only by the "type"
     * argument.
     */
    private class TopicPagerAdapter extends FragmentStatePagerAdapter {
        private final TopicPagerAdapter.PageInfo[] tabs;
        /**
         * Cache with one slot per tab, filled on first use, so getItem returns the same fragment
         * for a position after it is first created.
         */
        private Fragment[] fragments;

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
            this.tabs = new TopicPagerAdapter.PageInfo[]{new TopicPagerAdapter.PageInfo("最热", LiveTopicListFragment.class), new TopicPagerAdapter.PageInfo("最新", LiveTopicListFragment.class)};
            this.fragments = new Fragment[this.tabs.length];
        }

        @Override
        public int getCount() {
            return this.tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            if(this.fragments[position] == null) {
                try {
                    // Reflection needs a public no-argument constructor on the tab's class.
                    this.fragments[position] = (Fragment)this.tabs[position].clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Arguments are rebuilt on every call: "type" is position + 1, so the first tab gets
            // "1" and the second "2", and both carry the activity's tid.
            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(position + 1));
            bundle.putString("topic_id", tid);
            this.fragments[position].setArguments(bundle);
            return this.fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so after a data-set change the pager treats every
            // page as gone and asks for it again.
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.tabs[position].title;
        }

        /**
         * Pairs a tab title with the fragment class to create for it.
         */
        private class PageInfo {
            CharSequence title;
            Class clazz;

            PageInfo(CharSequence title, Class clazz) {
                this.title = title;
                this.clazz = clazz;
            }
        }
    }
}
