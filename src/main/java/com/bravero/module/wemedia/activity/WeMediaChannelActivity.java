package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.channel.WeMediaChannelRepository;
import com.bravero.module.wemedia.fragment.NormalContentFragment;
import com.bravero.module.wemedia.fragment.WeMediaContentFragment;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaAuthorityService;
import common.service_interface.IWemediaChannelService;
import common.utils.model.user.WeMediaChannel;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.base.BaseActivity;

/**
 * A media space (btime://v1/goto/media_space?c_id=...): the channel's icon, name, authentication,
 * fans and summary over two tabs, its content and its intro, and a button to subscribe to it (login
 * first). The page shows a placeholder while the channel loads and when it fails, with a retry.
 */
@RouterExport
public class WeMediaChannelActivity extends BaseActivity {
    private static final int REQUEST_LOGIN = 1001;

    private String channelId;
    private WeMediaChannel channel;
    private boolean subscribed;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private GlideImageView iconView;
    private TextView nameView;
    private TextView fansView;
    private TextView summaryView;
    private android.widget.ImageView authView;
    private TextView subscribeView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View loadingView;
    private View errorView;

    public static void start(Context context, String channelId) {
        Intent intent = new Intent(context, WeMediaChannelActivity.class);
        intent.putExtra("c_id", channelId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开自媒体空间
     */
    @RouterPath(path = "/goto/media_space")
    static void gotoMediaSpace(Context context, Bundle arg) {
        if (context != null && arg != null && !TextUtils.isEmpty(arg.getString("c_id"))) {
            start(context, arg.getString("c_id"));
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wemedia_channel);
        channelId = getIntent().getStringExtra("c_id");
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        iconView = (GlideImageView) findViewById(R.id.iv_media_icon);
        nameView = (TextView) findViewById(R.id.tv_media_name);
        fansView = (TextView) findViewById(R.id.tv_media_fans);
        summaryView = (TextView) findViewById(R.id.tv_media_summary);
        authView = (android.widget.ImageView) findViewById(R.id.iv_media_auth);
        subscribeView = (TextView) findViewById(R.id.tv_media_subscribe);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        loadingView = findViewById(R.id.layout_placeholder_loading);
        errorView = findViewById(R.id.layout_placeholder_error);

        appBarLayout.addOnOffsetChangedListener(WeMediaChannelOffsetListener.create(this));
        toolbar.setOnClickListener(WeMediaChannelToolbarClickListener.create(this));
        toolbar.setNavigationOnClickListener(ToolbarNavClickListener.create(this));
        findViewById(R.id.iv_toolbar_menu).setOnClickListener(ToolbarMenuClickListener.create(this));
        fansView.setOnClickListener(WeMediaChannelInitClickListener.create(this));
        subscribeView.setOnClickListener(InitViewClickListener.create(this));
        errorView.setOnClickListener(PlaceholderClickListener.create(this));
        findViewById(R.id.tv_placeholder_retry).setOnClickListener(PlaceholderRetryClickListener.create(this));
        loadChannel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && !UserSession.isLoggedOut()) {
            WeMediaChannelLoginRunnable.create(this).run();
        }
    }

    final void loadChannel() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        WeMediaChannelRepository.getInstance().getChannel(channelId, true)
                .subscribe(WeMediaChannelAction.create(this), WeMediaChannelErrorAction.create(this));
    }

    /** Loads the channel again after a subscription changed: its fans count and state. */
    final void updateChannel(boolean subscribed) {
        WeMediaChannelRepository.getInstance().getChannelWithRefresh(channelId, true)
                .map(UpdateWeMediaChannelFunc.getInstance())
                .subscribe(UpdateWeMediaChannelResultAction.create(this, subscribed),
                        UpdateWeMediaChannelErrorAction.create(this));
    }

    private void showChannel(WeMediaChannel channel) {
        this.channel = channel;
        subscribed = channel.is_sub();
        nameView.setText(channel.getName());
        toolbarTitle.setText(channel.getName());
        fansView.setText(getString(R.string.fans_count, channel.getFans()));
        summaryView.setText(channel.getSummary());
        iconView.loadImage(channel.getIcon());
        IWemediaAuthorityService authorityService = UrlOpener.getService("wemedia", "auth", IWemediaAuthorityService.class);
        if (authorityService != null) {
            int authType = 0;
            try {
                authType = Integer.parseInt(channel.getAuth_type());
            } catch (NumberFormatException e) {
                authType = 0;
            }
            authorityService.showIdentifyIcon(authView, authType);
        }
        showSubscribed();
    }

    private void showSubscribed() {
        subscribeView.setText(subscribed ? R.string.media_subscribed : R.string.media_subscribe);
        subscribeView.setSelected(subscribed);
    }

    private void showTabs(final WeMediaChannel channel) {
        if (viewPager.getAdapter() != null) {
            return;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                Fragment fragment;
                if (position == 0) {
                    args.putString("wemedia_id", channelId);
                    args.putInt("self_channel_tag_id", 0);
                    fragment = new NormalContentFragment();
                } else {
                    args.putString("wemedia_intro", channel.getSummary());
                    fragment = new WeMediaContentFragment();
                }
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.media_tab_content : R.string.media_tab_intro);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    static void onGetWeMediaChannelDetailSuccess(WeMediaChannelActivity activity, WeMediaChannel channel) {
        activity.loadingView.setVisibility(View.GONE);
        if (channel == null) {
            activity.errorView.setVisibility(View.VISIBLE);
            return;
        }
        activity.showChannel(channel);
        activity.showTabs(channel);
    }

    static void onGetWeMediaChannelDetailError(WeMediaChannelActivity activity, Throwable e) {
        e.printStackTrace();
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    static void onBottomViewRightClick(WeMediaChannelActivity activity, View v) {
        if (activity.channel == null) {
            return;
        }
        if (UserSession.isLoggedOut()) {
            UrlOpener.openForResult(activity, REQUEST_LOGIN, "settings", "login", null);
            return;
        }
        IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (service == null) {
            return;
        }
        v.setEnabled(false);
        if (activity.subscribed) {
            service.unSubscribeChannel(activity.channelId)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SubscribeWeMediaChannelStatusAction.create(activity, activity.channel.getName()),
                            UpdateWeMediaChannelErrorAction.create(activity));
        } else {
            service.subscribeChannel(activity.channelId)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SubscribeWeMediaChannelResultAction.create(activity, activity.channel.getName()),
                            UpdateWeMediaChannelErrorAction.create(activity));
        }
    }

    /** The answer to a subscribe request. */
    static void onSubscribeWeMediaChannelResult(WeMediaChannelActivity activity, String channelName, Boolean success) {
        activity.subscribeView.setEnabled(true);
        if (success) {
            activity.subscribed = true;
            activity.showSubscribed();
            ToastUtil.show(activity.getString(R.string.media_subscribe_success, channelName));
            activity.updateChannel(true);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    /** The answer to an unsubscribe request. */
    static void onSubscribeWeMediaChannelStatus(WeMediaChannelActivity activity, String channelName, Boolean success) {
        activity.subscribeView.setEnabled(true);
        if (success) {
            activity.subscribed = false;
            activity.showSubscribed();
            activity.updateChannel(false);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    static Object mapUpdateWeMediaChannelResponse(Object channel) {
        return channel;
    }

    static void onUpdateWeMediaChannelResult(WeMediaChannelActivity activity, boolean subscribed, Object channel) {
        if (channel instanceof WeMediaChannel) {
            activity.showChannel((WeMediaChannel) channel);
        }
        activity.subscribed = subscribed;
        activity.showSubscribed();
    }

    static void onUpdateWeMediaChannelError(WeMediaChannelActivity activity, Throwable e) {
        e.printStackTrace();
        activity.subscribeView.setEnabled(true);
    }

    static void onLoginSuccess(WeMediaChannelActivity activity) {
        activity.loadChannel();
    }

    static void onLoadPlaceholderClick(WeMediaChannelActivity activity, View v) {
        activity.loadChannel();
    }

    static void onLoadPlaceholderRetryClick(WeMediaChannelActivity activity, View v) {
        activity.loadChannel();
    }

    static void onNavigationIconClick(WeMediaChannelActivity activity, View v) {
        activity.finish();
    }

    static void onToolbarClick(WeMediaChannelActivity activity, View v) {
        activity.appBarLayout.setExpanded(true, true);
    }

    static void onMenuClick(WeMediaChannelActivity activity, View v) {
        if (activity.channel != null && !TextUtils.isEmpty(activity.channel.getOpen_url())) {
            UrlOpener.open(activity, activity.channel.getOpen_url());
        }
    }

    static void onInitClick(WeMediaChannelActivity activity, View v) {
        MyFansActivity.launch(activity, activity.channelId);
    }

    /** Shows the name in the toolbar once the header has scrolled away. */
    static void onOffsetChanged(WeMediaChannelActivity activity, AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = -verticalOffset >= appBarLayout.getTotalScrollRange();
        activity.toolbarTitle.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
    }
}
