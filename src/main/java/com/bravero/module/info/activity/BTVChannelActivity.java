/*
 * Shows one BTV channel, with a header video on top and three tabbed news lists below. The channel
 * comes from the intent extras, from stored settings or from a loaded channel list. initUI wires
 * the views and starts ChannelListLoader, whose success callback fills channelModel if it is still
 * empty and then calls requestUI. onPostInflation resolves channelModel through initParm and also
 * calls requestUI. requestUI logs a show event, sets the title and hands off to getVideoStream,
 * which picks the header behaviour by gid and then rebuilds the tabs. A ShareCardEvent from
 * QEventBus swaps the video, cid and title at runtime, and onDestroy clears the stored gid and
 * removes the bus registration.
 */
package com.bravero.module.info.activity;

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
import com.bravero.base_utilities.LogSwitch;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.fragment.NewsListFragment2;
import com.bravero.module.info.manager.ChannelListLoader;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.view.LocalChannelHeadVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.ui.UiEventMessages.ShareCardEvent;
import common.utils.eventbus.QEventBus;
import common.utils.model.VideoPlayModel;
import common.utils.utils.ActivityUtil;
import common.utils.utils.JsonUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GradientSlidingTabLayout;
import common.utils.widget.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ReportName(name = "BTV北京电视台")
@RouterExport
public class BTVChannelActivity extends BaseActivity {

    /**
     * The error, loading and content views are shown and hidden together by the load, retry and
     * video paths, and the error view also works as a retry button.
     */
    private View error_layout;
    private View loading_layout;
    private View content_area;
    private LocalChannelHeadVideoView headVideoView;
    private TextView titleView;
    private ViewPager viewPager;
    private GradientSlidingTabLayout tabStrip;
    /**
     * Created once and then reused; its fragment and title lists are cleared and refilled on every
     * initViewPager call.
     */
    private TabFragmentAdapter adapter;

    /**
     * The channel being shown; it stays null until initParm or onChannelLoaded sets it, and while
     * it is null requestUI shows the error view.
     */
    private ChannelModel channelModel;
    /**
     * Channel id passed to the tabs: read from the cid extra, filled from channelModel only when
     * empty, and replaced by each ShareCardEvent.
     */
    private String cid;
    // 是否为第一次使用
    private boolean isFirst = true;
    /**
     * Video id for the header player; when it is empty the header is hidden instead of loaded.
     */
    private String gid;
    /**
     * Title text from the cname extra; requestUI and the first tab use it even when channelModel
     * came from another source.
     */
    private String cName;


    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_btv_channel);
        // Clears the stored channel-detail gid each time this screen is set up.
        AppConfigStore.setChannelDetailGid("");
        // Registration is what lets onEventMainThread receive ShareCardEvent, and onDestroy undoes
        // it.
        QEventBus.getEventBus().register(this);

        // getStringExtra returns null for a missing extra, so cName, cid and gid may all be null
        // after this.
        if (getIntent() != null) {
            cName = getIntent().getStringExtra("cname");
            cid = getIntent().getStringExtra("cid");
            gid = getIntent().getStringExtra("gid");
        }

        initUI();
    }

    private void initUI() {
        findViewById(AppResources.IdRes.layout_back).setOnClickListener((v)->{
            onBackPressed();
        });
        headVideoView = (LocalChannelHeadVideoView) findViewById(AppResources.IdRes.video_area);
        titleView = (TextView) findViewById(AppResources.IdRes.title);
        tabStrip = (GradientSlidingTabLayout) findViewById(AppResources.IdRes.tabStrip);
        tabStrip.setTextBold(1);
        tabStrip.setTabSpaceEqual(true);
        viewPager = (ViewPager) findViewById(AppResources.IdRes.viewPager);
        error_layout = findViewById(AppResources.IdRes.layout_network_error);
        // Retry: with no channel yet, the list is loaded again; otherwise only the UI is rebuilt
        // from the existing channelModel.
        error_layout.setOnClickListener((v)->{
            if (channelModel == null) {
                requestChannel();
            } else {
                requestUI();
            }
        });
        loading_layout = findViewById(AppResources.IdRes.loading_layout);
        content_area = findViewById(AppResources.IdRes.content_area);
        findViewById(AppResources.IdRes.layout_toolbar_drop_shadow).setVisibility(View.VISIBLE);
        // Starts the channel list load, which ends in either onChannelLoaded or
        // onChannelLoadError.
        requestChannel();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // initParm may fill channelModel or switch to the error view, and requestUI then acts on
        // whatever it left.
        initParm();
        requestUI();
    }

    /**
     * Picks channelModel in this order: a cid and cname pair from the extras, then the parcelable
     * channelmodel, then the saved BTV channel record, then the first entry of the saved list of
     * all BTV channels. For example, extras where both cid and cname are non-empty replace any
     * parcelable model with a new model built from just those two; with only cid set, the
     * parcelable one stays.
     */
    private void initParm() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                channelModel = bundle.getParcelable("channelmodel");
                String cid = bundle.getString("cid");
                String cname = bundle.getString("cname");
                if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(cname)) {
                    channelModel = new ChannelModel();
                    channelModel.setCid(cid);
                    channelModel.setCname(cname);
                }
            }

                if (channelModel == null) {
                    // The saved single-channel record wins over the full list and is parsed as one
                    // ChannelModel.
                    if (!TextUtils.isEmpty(AppConfigStore.getBtvChannelRecord())) {
                        channelModel = JsonUtils.fromJson(AppConfigStore.getBtvChannelRecord(), ChannelModel.class);
                    } else {
                        Gson gson = new Gson();
                        List<ChannelModel> btvchannels = gson.fromJson(AppConfigStore
                                .getBtvChannelAll(), new TypeToken<List<ChannelModel>>() {
                        }.getType());
                        // An empty list hides loading, shows the error view and leaves
                        // channelModel null.
                        if ( ActivityUtil.isEmpty(btvchannels) ) {
                            loading_layout.setVisibility(View.GONE);
                            error_layout.setVisibility(View.VISIBLE);
                        } else {
                            channelModel = btvchannels.get(0);
                        }
                    }
                }
        } else {
            // With no intent at all, the saved record is skipped and the full saved list is used
            // directly.
            Gson gson = new Gson();
            List<ChannelModel> btvchannels = gson.fromJson(AppConfigStore
                    .getBtvChannelAll(), new TypeToken<List<ChannelModel>>() {
            }.getType());
            if (ActivityUtil.isEmpty(btvchannels)) {
                loading_layout.setVisibility(View.GONE);
                error_layout.setVisibility(View.VISIBLE);
            } else {
                channelModel = btvchannels.get(0);
            }
        }
    }

    /**
     * With no channel the error view is shown; otherwise it logs, sets the title from cName rather
     * than from channelModel, and loads the video and the tabs.
     */
    private void requestUI() {
        if (channelModel == null) {
            loading_layout.setVisibility(View.GONE);
            error_layout.setVisibility(View.VISIBLE);

        } else {
            log();
            titleView.setText(cName);
            getVideoStream();
        }
    }

    /**
     * With a gid, the id is stored in AppConfigStore and loaded with type id 151. It plays at once
     * unless LogSwitch reports a mobile network, in which case it is only preloaded. Without a
     * gid, any player bound to VideoPlayerView is stopped, the shared LiveVideoPlayer is released
     * and the header is hidden.
     */
    private void getVideoStream() {

        if (!TextUtils.isEmpty(gid)) {
            AppConfigStore.setGid(gid);
            headVideoView.setVisibility(View.VISIBLE);
            VideoPlayModel videoPlayModel = new VideoPlayModel();
            videoPlayModel.setVideo_id(gid);
            videoPlayModel.setType_id("151");
            headVideoView.loadVideo(BTVChannelActivity.this, videoPlayModel);
            boolean isNetTypeMobile = LogSwitch.isNetTypeMobile();

            if (!isNetTypeMobile) {
                headVideoView.playVideo(false);
            } else {
                headVideoView.preloadVideo();
            }

            // Content is shown and both status views hidden only after the video has been set up.
            content_area.setVisibility(View.VISIBLE);
            error_layout.setVisibility(View.GONE);
            loading_layout.setVisibility(View.GONE);
            initViewPagerContent();
        } else {

            // Stopping the bound view and releasing the player means no stream keeps playing once
            // the header is hidden.
            if (VideoPlayerView.getBindingView() != null) {
                VideoPlayerView.getBindingView().stop();
                LiveVideoPlayer.getInstance().release();
            }

            headVideoView.setVisibility(View.GONE);
            loading_layout.setVisibility(View.GONE);
            error_layout.setVisibility(View.GONE);
            initViewPagerContent();

        }
    }

    private void requestChannel() {
        loading_layout.setVisibility(View.VISIBLE);
        // The lambdas pass this activity to the static callbacks, which then update its views and
        // model.
        ChannelListLoader.loadChannels(it -> onChannelLoaded(this, it), () -> onChannelLoadError(this));
    }

    /**
     * Static, taking the activity as a parameter. Uses the first loaded channel when none was chosen,
     * so the list must not be empty then.
     */
    static void onChannelLoaded(BTVChannelActivity activity , List it){
            activity.loading_layout.setVisibility(View.GONE);
            if (activity.channelModel == null) {
                activity.channelModel = (ChannelModel) it.get(0);
            }
            // requestUI runs after every successful load, even when channelModel was already set
            // from the extras, so the tabs are rebuilt again.
            activity.requestUI();
    }

    /**
     * Hides loading and shows the error view, whose click retries the load while channelModel is
     * still null.
     */
    static void onChannelLoadError(BTVChannelActivity activity ){
        activity.loading_layout.setVisibility(View.GONE);
        activity.error_layout.setVisibility(View.VISIBLE);
    }

    private void initViewPagerContent() {
        initViewPager();
    }

    /**
     * Rebuilds the three tabs from scratch; clearing first stops repeated calls from the load,
     * retry and event paths from stacking duplicate tabs. Nothing happens while channelModel is
     * null.
     */
    private void initViewPager() {
        if (channelModel != null) {
            if (adapter == null) {
                adapter = new TabFragmentAdapter(getSupportFragmentManager());
            }
            adapter.clear();
            // An explicit cid from the intent or from a ShareCardEvent wins over the channel's own
            // cid.
            if (TextUtils.isEmpty(cid)) {
                cid = channelModel.getCid();
            }

            Bundle bundle = new Bundle();
            bundle.putString("cid", cid);
            bundle.putString("cname", cName);
            // The channel's strategy value is passed on as the list's paging flag.
            bundle.putString("is_paging", channelModel.getStrategy());
            bundle.putString("city_code", "");
            // The first tab comes from the router by module and fragment name, and the same bundle
            // is set again as its arguments.
            Fragment fragment = UrlOpener.getFragment(this, "info", "news_list_fragment", bundle);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, "精彩回放");


            Bundle budle2 = new Bundle();
            budle2.putString("cid", cid);
            // The second tab is built directly and receives only the cid.
            fragment = new NewsListFragment2();
            fragment.setArguments(budle2);
            adapter.addFragment(fragment, "精品栏目");

            // cid固定 读取其他频道
            Bundle bundle3 = new Bundle();
            // Name, channel type 45 and paging 1 are fixed as well, so this tab is the same for
            // every channel.
            bundle3.putString("cid", "artificial_1dngrg93nu8epqtsqt89ba8kr6");
            bundle3.putString("cname", "BTV");
            bundle3.putString("channelType", "45");
            bundle3.putString("is_paging", "1");
            fragment = UrlOpener.getFragment(this, "info", "news_list_fragment", bundle);
            fragment.setArguments(bundle3);
            adapter.addFragment(fragment, "其他频道");

            // The adapter is attached to the pager and tab strip only while isFirst is true;
            // otherwise the notify calls below refresh the existing binding.
            if (isFirst) {
                viewPager.setAdapter(adapter);
                tabStrip.setViewPager(viewPager);
            }
            // Because getItemPosition returns POSITION_NONE, this makes the pager drop its old
            // pages and ask getItem for the new fragments. The tab strip is notified separately to
            // redraw its titles, and the selection is then reset to the first tab.
            adapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * Pager adapter over two parallel lists that addFragment and clear keep in step, so index i
     * holds both a page and its tab title.
     */
    public static class TabFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        public void clear() {
            fragments.clear();
            titles.clear();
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

        /**
         * 强制重新刷新界面
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves full-screen video and closes the activity only when not in
        // full screen.
        if (VideoPlayerView.isFullScreen()) {
            VideoPlayerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports detail_BTVlive_show to both QHStatAgent and ActionLogger with the channel cid;
     * because of string concatenation, a null cid is sent as the text "null".
     */
    private void log() {
        if (null != channelModel) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cid", "" + channelModel.getCid());
            QHStatAgent.onEvent(this, "detail_BTVlive_show", hashMap);
            ActionLogger.logActionWithParams("detail_BTVlive_show", hashMap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the gid that getVideoStream stored.
        AppConfigStore.setGid("");
        QEventBus.getEventBus().unregister(this);
    }

    /**
     * Switches the screen to the shared card: cid, video (type id 151, with the card image) and
     * title all come from the event, and the video plays on any network. The tabs are rebuilt with
     * the new cid, then the pager moves to index 2, the fixed third tab; a null event is ignored.
     */
    public void onEventMainThread(ShareCardEvent event) {
        if (event != null) {
            cid = event.cid;
            VideoPlayModel videoPlayModel = new VideoPlayModel();
            videoPlayModel.setVideo_id(event.gid);
            videoPlayModel.setType_id("151");
            videoPlayModel.setImage(event.imageUrl);
            headVideoView.loadVideo(BTVChannelActivity.this, videoPlayModel);
            headVideoView.playVideo(false);
            titleView.setText(event.title);
            initViewPagerContent();

            viewPager.setCurrentItem(2);
        }

    }

}
