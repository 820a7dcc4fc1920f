/*
 * Shows a local news channel whose header can play a live video for the selected area.
 * onCreateView restores the last chosen channel (cid, name, paging strategy, city code, explore
 * flag, tip) from a stored JSON string. Each missing value falls back to the preference store and
 * then to a built-in default. onViewCreated announces the city name and requests live info for the
 * channel. Only after that request succeeds, with or without a playable video, is a news list
 * child fragment embedded. The city sheet replaces that state and repeats the request, and the BTV
 * sheet opens an activity and flags the next onResume to restart playback.
 */
package com.bravero.module.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.activity.BTVChannelActivity;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.detailcache.NewsListDataSource;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.view.ChannelBottomSheet;
import com.bravero.module.info.view.GovAreaBottomSheet;
import com.bravero.module.info.view.LocalChannelHeadVideoView;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.ILocalChannelNameUpdateService;
import common.utils.cache.AppConfigStore;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.model.LiveChannelStreams;
import common.utils.model.VideoPlayModel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its state fields are written by the restore path, by the city sheet and by stream responses, and
 * are read again whenever the list fragment is rebuilt.
 */
@SuppressWarnings("unused")
@ReportName(name = "本地")
@RouterExport
public class LocalFragment extends BaseFragment implements View.OnClickListener {
    private ViewGroup view;
    private TextView tvCity;
    private TextView place_holder2;
    private TextView tvBtv;
    private ImageView ivExplore;
    private ImageView ivBack;
    private GovAreaBottomSheet cityDialog;
    private ChannelBottomSheet btvDialog;
    /**
     * Default channel id, used when neither the stored JSON nor the preference store provides one;
     * it is sent to the live info request and to the list fragment.
     */
    private String cid = "3bcebc5a14d4828c1599a9388dba9008";
    private String btvCid = "";
    /**
     * Set from the preference store when the fragment is constructed, then overwritten during
     * onCreateView by the restored or preference value.
     */
    private String cname = AppConfigStore.getLocalCityName();
    /**
     * Forwarded to the list fragment under the key "is_paging", not under its own name.
     */
    private String strategy = "1";
    private String city_code = "local_110100";//默认北京
    private String showBtv = "1";
    /**
     * Only the exact value "1" shows the explore icon and its placeholder; null, empty or any
     * other value hides both.
     */
    private String showExploration = "1";
    /**
     * Text for editer_view; an empty value hides that view.
     */
    private String editer_tip = "";
    private LocalChannelHeadVideoView headVideoView;
    private View error_layout;
    private View loading_layout;
    private View content_area;
    private TextView editer_view;
    private LiveChannelStreams streams = null;
    /**
     * Becomes true only after a video has been handed to headVideoView; onResume needs it together
     * with a non-null videoPlayModel before restarting playback.
     */
    private boolean videoIsLoad       = false;
    private VideoPlayModel videoPlayModel;
    /**
     * The single in-flight live info request: a new fetch cancels the previous one, and
     * onDestroyView cancels it for good.
     */
    private rx.Subscription liveInfoSubscription;
    /**
     * Set when the BTV activity is launched and consumed by the next onResume, which resets it
     * whether or not playback restarts.
     */
    private boolean needReload = false;

    public LocalFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout_* attributes are not resolved
        // against any container.
        view = (ViewGroup) inflater.inflate(AppResources.LayoutRes.fragment_local, null);
        ivBack = (ImageView) view.findViewById(AppResources.IdRes.iv_back);
        tvCity = (TextView) view.findViewById(AppResources.IdRes.tv_city);
        place_holder2 = (TextView) view.findViewById(AppResources.IdRes.place_holder2);
        tvBtv = (TextView) view.findViewById(AppResources.IdRes.tv_btv);
        ivExplore = (ImageView) view.findViewById(AppResources.IdRes.iv_explore);
        headVideoView = (LocalChannelHeadVideoView) view.findViewById(AppResources.IdRes.video_area);
        tvCity.setOnClickListener(this);
        tvBtv.setOnClickListener(this);
        ivExplore.setOnClickListener(this);
        error_layout = view.findViewById(AppResources.IdRes.layout_network_error);
        error_layout.setOnClickListener(this);
        loading_layout = view.findViewById(AppResources.IdRes.loading_layout);
        content_area = view.findViewById(AppResources.IdRes.content_area);
        editer_view = (TextView) view.findViewById(AppResources.IdRes.editer);
        // Header starts with back hidden and BTV/explore shown; isShowBTVAndExploration later
        // hides explore if the restored flag is not "1".
        ivBack.setVisibility(View.GONE);
        tvBtv.setVisibility(View.VISIBLE);
        ivExplore.setVisibility(View.VISIBLE);
        place_holder2.setVisibility(View.VISIBLE);
        tvCity.setCompoundDrawablePadding(DensityUtils.dp2px(3.0F));
        tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResources.DrawableRes.ic_actionbar_down_arrow, 0);
        // A View holds one OnClickListener, so this lambda replaces the listener set on tvCity
        // above and city taps open the city sheet instead of reaching onClick.
        tvCity.setOnClickListener(v -> showCityDialog());

        // Each field is resolved separately: the JSON value if non-empty, otherwise the preference
        // value, otherwise a default. For example, {"cname":"A"} with no stored cid gives cname
        // "A" and the default cid.
        String lastswitchcityjson = AppConfigStore.getLocationSwitchCity();
        if (!TextUtils.isEmpty(lastswitchcityjson)) {
            try {
                JSONObject jsonObj = new JSONObject(lastswitchcityjson);
                String selectcid = jsonObj.optString("cid");
                String selectcname = jsonObj.optString("cname");
                String selectstrategy = jsonObj.optString("strategy");
                String selectcitycode = jsonObj.optString("citycode");
                String selectexploration = jsonObj.optString("exploration");
                String showbtv = jsonObj.optString("showbtv");
                String tip = jsonObj.optString("tip");
                // The tip is taken as is, even when empty, so an empty tip in the JSON hides the
                // tip line without consulting preferences.
                editer_tip = tip;

                if (TextUtils.isEmpty(selectcid)) {
                    if (TextUtils.isEmpty(AppConfigStore.getLocationCid())) {
                        selectcid = "3bcebc5a14d4828c1599a9388dba9008";
                    } else {
                        selectcid = AppConfigStore.getLocationCid();
                    }
                }

                cid = selectcid;
                // The city name has no hard-coded default; it falls back to the stored local city
                // name only.
                if (TextUtils.isEmpty(selectcname)) {
                    selectcname = AppConfigStore.getLocalCityName();
                }
                cname = selectcname;
                if (TextUtils.isEmpty(selectstrategy)) {
                    if (TextUtils.isEmpty(AppConfigStore.getLocationStrategy())) {
                        selectstrategy = "1";
                    } else {
                        selectstrategy = AppConfigStore.getLocationStrategy();
                    }
                }
                strategy = selectstrategy;
                if (TextUtils.isEmpty(selectcitycode)) {
                    if (TextUtils.isEmpty(AppConfigStore.getCitycode())) {
                        selectcitycode = "local_110100";
                    } else {
                        selectcitycode = AppConfigStore.getCitycode();
                    }

                }
                city_code = selectcitycode;
                if (TextUtils.isEmpty(selectexploration)) {
                    if (TextUtils.isEmpty(AppConfigStore.getLocationExploration())) {
                        selectexploration = "1";
                    } else {
                        selectexploration = AppConfigStore.getLocationExploration();
                    }
                }
                showExploration = selectexploration;


            } catch (JSONException e) {
                setPreferenceValue();
                e.printStackTrace();
            }
        } else {
            setPreferenceValue();

        }
        // Set after resolution so the label matches the cid that will be requested in
        // onViewCreated.
        tvCity.setText(cname);
        tvBtv.setText("BTV");
        setUserEditer();
        // Paired with the unregister in onDestroyView; registering again without that unregister
        // would double-register this instance.
        QEventBus.getEventBus().register(this);
        return view;
    }

    /**
     * Shows editer_tip in editer_view when the tip is non-empty, otherwise hides the view.
     */
    private void setUserEditer() {
        if (editer_view != null && !TextUtils.isEmpty(editer_tip)) {
            editer_view.setText(editer_tip);
            editer_view.setVisibility(View.VISIBLE);
        } else {
            editer_view.setVisibility(View.GONE);
        }
    }

    /**
     * Preference-only path, using the same defaults as the JSON path for cid, strategy, city code
     * and explore flag; the tip defaults to empty and the name has no default.
     */
    private void setPreferenceValue() {

        cname = AppConfigStore.getLocalCityName();
        cid = TextUtils.isEmpty(AppConfigStore.getLocationCid()) ? "3bcebc5a14d4828c1599a9388dba9008" : AppConfigStore.getLocationCid();
        strategy = TextUtils.isEmpty(AppConfigStore.getLocationStrategy()) ? "1" : AppConfigStore.getLocationStrategy();
        city_code = TextUtils.isEmpty(AppConfigStore.getCitycode()) ? "local_110100" : AppConfigStore.getCitycode();
        showExploration = TextUtils.isEmpty(AppConfigStore.getLocationExploration()) ? "1" : AppConfigStore.getLocationExploration();
        editer_tip = TextUtils.isEmpty(AppConfigStore.getLocationTip()) ? "" : AppConfigStore.getLocationTip();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has resolved cname, so the router-provided name update service
        // receives the restored city name.
        ILocalChannelNameUpdateService localChannelNameUpdateService = UrlOpener.getService("host_btime", "localchannel_name_update_service", ILocalChannelNameUpdateService.class);
        localChannelNameUpdateService.notifyAll(cname);
        isShowBTVAndExploration();
        // The list fragment is not embedded here; it is added only from the response handler of
        // this request.
        getVideoStream(cid);

    }


    private void isShowBTVAndExploration() {
        tvBtv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(showExploration) && showExploration.equals("1")) {
            ivExplore.setVisibility(View.VISIBLE);
            place_holder2.setVisibility(View.VISIBLE);
        } else {
            ivExplore.setVisibility(View.GONE);
            place_holder2.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the loading state and cancels any earlier request so a late response for a previous
     * city cannot overwrite newer state. It then fetches live info on an io thread and handles the
     * result on the main thread. A valid video plays or shows its cover and embeds the list.
     * Missing video data hides the header and still embeds the list. A request error shows the
     * error layout, and tapping it retries.
     */
    private void getVideoStream(final String cid) {
        loading_layout.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);
        if (liveInfoSubscription != null) {
            liveInfoSubscription.unsubscribe();
        }
        liveInfoSubscription = ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getLiveInfo(cid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(result -> result.getData())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Both type id and video id must be present; anything less is treated as a
                    // channel without live video, not as an error.
                    if (it != null && it.getType_id() != null && it.getVideo_id() != null) {
                        try {
                            headVideoView.setVisibility(View.VISIBLE);
                            headVideoView.loadVideo(getActivity(), it);
                            // On a mobile network only the cover is shown and playback waits for
                            // the user.
                            boolean isNetTypeMobile = LogSwitch.isNetworkMobile();
                            videoIsLoad = true;
                            videoPlayModel = it;
                            // autoplay only when not on a mobile network
                            if (!isNetTypeMobile) {
                                headVideoView.playVideo(true);
                            } else {
                                headVideoView.showCover();
                            }
                            content_area.setVisibility(View.VISIBLE);
                            error_layout.setVisibility(View.GONE);
                            loading_layout.setVisibility(View.GONE);
                            // The strategy and city_code fields are read when the response
                            // arrives, not when the request was made, while cid is the parameter
                            // captured at request time.
                            initFragment(cid, strategy, city_code);
                        } catch (Exception e) {
                            // Any failure while loading the head video shows the error layout
                            // instead of the list and clears videoPlayModel so onResume will not
                            // try to resume.
                            e.printStackTrace();
                            error_layout.setVisibility(View.VISIBLE);
                            loading_layout.setVisibility(View.GONE);
                            videoPlayModel = null;
                        }
                    } else {
                        try {
                            videoIsLoad = false;
                            videoPlayModel = null;
                            // The shared player is stopped and released only when a player view is
                            // currently bound, which keeps a previous city's stream from
                            // continuing behind a hidden header.
                            if (VideoPlayerView.getBindingView() != null) {
                                VideoPlayerView.getBindingView().stopPlayback();
                                LiveVideoPlayer.getInstance().release();
                            }
                            headVideoView.setVisibility(View.GONE);
                            loading_layout.setVisibility(View.GONE);
                            error_layout.setVisibility(View.GONE);
                            content_area.setVisibility(View.VISIBLE);
                            // A channel without live video still gets its news list.
                            initFragment(cid, strategy, city_code);
                        } catch (Exception e1) {
                            videoIsLoad = false;
                            videoPlayModel = null;
                            error_layout.setVisibility(View.VISIBLE);
                            loading_layout.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    // Request failure: no list fragment is embedded, and the error layout's tap
                    // handler calls getVideoStream again with the current cid.
                    videoIsLoad = false;
                    videoPlayModel = null;
                    headVideoView.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                    loading_layout.setVisibility(View.GONE);
                });
    }

    /**
     * Builds the list arguments and swaps the router-created news list into the container through
     * the child fragment manager, so the list's lifecycle follows this fragment. Using replace
     * means each city change or retry discards the previous list rather than stacking a new one.
     */
    private void initFragment(String cid, String strategy, String cityCode) {

        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //设置参数
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        // cname comes from the field, while cid, strategy and city code come from the parameters.
        bundle.putString("cname", cname);
        bundle.putString("is_paging", strategy);
        bundle.putString("city_code", cityCode);

        Fragment fragment = UrlOpener.getFragment(getContext(), "info", "news_list_fragment", bundle);
        fragmentTransaction.replace(AppResources.IdRes.ll_fragment_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Handles the BTV button, the explore icon and retry from the error layout; city taps are
     * handled by the lambda set in onCreateView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.tv_btv) {
            showBtvDialog();
            QHStatAgent.onEvent(getContext(), "local_btv_click");
        } else if (v.getId() == AppResources.IdRes.iv_explore) {
            // Explore opens only when a channel id exists and passes both the id and the current
            // city name.
            if (!TextUtils.isEmpty(cid)) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", cid);
                bundle.putString("cname", cname);
                QHStatAgent.onEvent(getContext(), "local_find_click");
                UrlOpener.open(getContext(), "info", "explore_channle_list", bundle);
            }
        } else if (v.getId() == AppResources.IdRes.layout_network_error) {
            // Retries with the current cid, which after a city change is the newly selected one.
            getVideoStream(cid);

        }

    }


    /**
     * A new sheet is created on every open. On a pick it dismisses the sheet, copies the chosen
     * channel into the fields, refreshes the header, restarts the stream request, announces the
     * new name and updates the list data source's city code.
     */
    private void initCityDialog() {
        //弹窗
        cityDialog = new GovAreaBottomSheet();
        cityDialog.show(getContext(), cid, cname, it -> {
            dissCityDialog();
            ChannelModel channelModel = (ChannelModel) it;
            cname = channelModel.getCname();
            cid = channelModel.getCid();
            showBtv = channelModel.getShowbtv();
            showExploration = channelModel.getExploration();
            isShowBTVAndExploration();
            // The request starts before strategy and city_code are updated. The response callback
            // runs later on the main thread and reads those fields, so it sees the new values.
            getVideoStream(((ChannelModel) it).getCid());
            strategy = channelModel.getStrategy();
            city_code = channelModel.getCitycode();
            tvCity.setText(channelModel.getCname());
            editer_tip = channelModel.getTip();
            setUserEditer();
            QHStatAgent.onEvent(getContext(), "local_change");
            ILocalChannelNameUpdateService localChannelNameUpdateService = UrlOpener.getService("host_btime", "localchannel_name_update_service", ILocalChannelNameUpdateService.class);
            localChannelNameUpdateService.notifyAll(channelModel.getCname());
            // Keeps NewsListDataSource in step with the selected city; the list fragment embedded
            // after the stream response gets the same code.
            NewsListDataSource.updateCityCode(channelModel.getCitycode());
        });
    }

    /**
     * initCityDialog must run first because it creates the sheet that expand is called on.
     */
    private void showCityDialog() {
        initCityDialog();
        cityDialog.expand();
    }

    /**
     * On a pick, opens BTVChannelActivity with the chosen ChannelModel as a Parcelable and sets
     * needReload so returning to this fragment can resume the header video.
     */
    private void initBtvDialog() {
        btvDialog = new ChannelBottomSheet();
        btvDialog.show(getContext(), btvCid, it -> {
            dissBtvDialog();
            ChannelModel channelModel = (ChannelModel) it;
            Intent intent = new Intent(getActivity(), BTVChannelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("channelmodel", channelModel);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            needReload = true;
        });

    }

    private void showBtvDialog() {
        initBtvDialog();
        if (btvDialog != null) {
            btvDialog.expand();
        }
    }

    private void dissBtvDialog() {
        if (btvDialog != null) {
            btvDialog.dismiss();
        }
    }

    private void dissCityDialog() {
        if (cityDialog != null) {
            cityDialog.dismiss();
        }
    }

    /**
     * Returns true when the back press was consumed, either by the base class or by leaving
     * full-screen video; the base class gets the first chance.
     */
    @Override
    public boolean onBackPressed() {
        boolean isValidBackEvent = false;
        if (!super.onBackPressed()) {
            if (VideoPlayerView.isFullScreen()) {
                VideoPlayerView.exitFullScreen();
                isValidBackEvent = true;
            }
        } else {
            isValidBackEvent = true;
        }
        return isValidBackEvent;
    }

    /**
     * When hidden, both the shared LiveVideoPlayer and the header player are released. When shown
     * again, playback resumes only if the player view is visible and the network is not mobile,
     * passing the shared player's current isMute value.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LiveVideoPlayer.getInstance().release();
            if (headVideoView != null) {
                headVideoView.releasePlayer();
            }
        } else {
            boolean isNetTypeMobile = LogSwitch.isNetworkMobile();
            //如果如果从后台切换回来
            if (headVideoView != null && headVideoView.isPlayerVisible() && !isNetTypeMobile) {
                headVideoView.playVideo(LiveVideoPlayer.getInstance().isMute());
            }
        }
    }


    /**
     * Acts only on the first resume after the BTV activity was launched. It waits 500 ms and
     * checks again that nothing started playing in the meantime, then starts the header video with
     * the same argument the first autoplay used.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            boolean isNetTypeMobile = LogSwitch.isNetworkMobile();
            if (videoPlayModel != null && videoIsLoad && !LiveVideoPlayer.getInstance().isPlaying() && headVideoView != null && headVideoView.isPlayerVisible() && !isNetTypeMobile) {
                headVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!LiveVideoPlayer.getInstance().isPlaying() && headVideoView != null) {
                            headVideoView.playVideo(true);
                        }
                    }
                }, 500L);
            }
        }
        // Cleared on every resume so later ordinary resumes do not trigger playback.
        needReload = false;
    }



    /**
     * Cancelling the request here stops a late response from touching views that are being
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        QEventBus.getEventBus().unregister(this);
        if (liveInfoSubscription != null) {
            liveInfoSubscription.unsubscribe();
            liveInfoSubscription = null;
        }
        super.onDestroyView();
    }
}
