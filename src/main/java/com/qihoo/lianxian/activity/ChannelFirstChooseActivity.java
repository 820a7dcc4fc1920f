/*
 * Walks the user through three panels on one screen, tracked by step: the push settings view, then
 * the location settings view, then the channel chooser, with title, description and button text
 * changed for each. Either button moves forward, and back moves one step backward or leaves the
 * activity from step one. Entering step three asks for a location and loads channels from
 * ChannelManager, or fetches them with success and failure callbacks while loading and retry views
 * from a stub are shown. Leaving step three saves the chosen channel ids, subscribes them only on
 * confirm, clears the first-launch flag and opens MainActivity.
 */
package com.qihoo.lianxian.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.config.AppInfo;
import com.qihoo.lianxian.channel.ChannelManager;
import com.qihoo.lianxian.manager.LocationManager;
import com.qihoo.lianxian.model.Channel;
import com.qihoo.lianxian.utils.cache.CacheCleaner;
import com.qihoo.lianxian.view.news.ChannelFirstChooseView;
import com.qihoo.lianxian.view.news.LocationSettingView;
import com.qihoo.lianxian.view.news.PushSettingView;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihu.mobile.lbs.location.QHLocation;

import java.util.ArrayList;
import java.util.List;

public class ChannelFirstChooseActivity extends BaseSlidingActivity implements ChannelFirstChooseView.OnChannelSelectListener {

    @Bind(R.id.fi)
    ScrollView firstChooseViewContainer;

    @Bind(R.id.fj)
    ChannelFirstChooseView firstChooseView;

    @Bind(R.id.fg)
    PushSettingView pushSettingView;

    @Bind(R.id.fh)
    LocationSettingView locationSettingView;

    @Bind(R.id.ff)
    TextView tvTitle;
    @Bind(R.id.fl)
    TextView tvDes;
    @Bind(R.id.fm)
    TextView confirmBtn;

    @Bind(R.id.fn)
    TextView tvLater;

    @Bind(R.id.fk)
    ViewStub viewStub;

    private View loadingView;
    private View retryView;
    private View inflatedStub;

    /**
     * Current step, 1 to 3; only advanceStep and onBackPressed change it.
     */
    private int step = 1;
    private List<Channel> selectedChannels = new ArrayList<>();
    /**
     * Set once channels reach the chooser, so re-entering step three or retrying does not reload
     * them.
     */
    private boolean channelsLoaded = false;
    /**
     * Set in onDestroy so that late fetch callbacks return without touching unbound views.
     */
    private boolean destroyed = false;
    @Override
    protected void initContent() {
        setContentView(R.layout.a6);
        // Binding must come before setListener and showStepOne, which both use the bound fields.
        ButterKnife.bind(this);
        firstChooseView.setListener(this);
        showStepOne();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onChannelSelected(Channel channel, boolean isSelected) {
        if (isSelected) {
            selectedChannels.add(channel);
        } else { // removing
            // List.remove drops the first equal element; unselecting a channel that is not in the
            // list changes nothing.
            selectedChannels.remove(channel);
        }
    }

    @Override
    public void onBackPressed() {
        // Going back does not clear selectedChannels or undo the location request.
        if (step == 3) {
            step = 2;
            showStepTwo();
        } else if (step == 2) {
            step = 1;
            showStepOne();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.fn)
    public void functionLater(){
        // Both buttons advance alike; the id passed matters only at step three, where it decides
        // whether channels get subscribed.
        advanceStep(R.id.fn);
    }

    @OnClick(R.id.fm)
    public void confirmNewsChannel(){
        advanceStep(R.id.fm);
    }

    private void advanceStep(int action){
        if (step == 1) {
            step = 2;
            showStepTwo();
        } else if (step == 2) {
            step = 3;
            // The location is requested each time step three is entered, including after going
            // back and then forward again.
            requestLocation();
            showStepThree();
        } else if (step == 3) {
            saveSelectedChannels(action);
            finishToMain();
        }
    }

    private void requestLocation() {
        LocationManager.getInstance().requestLocation(ChannelFirstChooseActivity::reportCurrentLocation);
    }

    /**
     * Static, so the location callback keeps no reference to the activity. It stores f() and e()
     * of the last location joined by an underscore, and stores nothing when there is no location.
     */
    static void reportCurrentLocation() {
        CacheCleaner.clean();
        QHLocation location = LocationManager.getInstance().getLastLocation();
        if (location != null) {
            AppInfo.setLocation(location.f() + "_" + location.e());
        }
    }

    private void saveSelectedChannels(int action) {
        // With no channel chosen, nothing is saved or subscribed, but the flow still finishes.
        if(selectedChannels != null && selectedChannels.size()>0){
            List<String> selectIds = new ArrayList<>();
            for(Channel channel : selectedChannels){
                selectIds.add(channel.getCid());
            }
            CacheCleaner.saveChannelIds(selectIds);
            if(R.id.fm == action){ // 表示用户点击了确定按钮
                ChannelManager.subscribeChannels(selectedChannels);
            }
        }
    }

    private void showStepOne() {
        setPanelVisibility(View.VISIBLE, View.GONE, View.GONE);
        tvTitle.setText(getResources().getString(R.string.cq));
        tvDes.setText(getResources().getString(R.string.cp));
        confirmBtn.setText(getResources().getString(R.string.co));
    }

    private void showStepTwo() {
        setPanelVisibility(View.GONE, View.VISIBLE, View.GONE);
        tvTitle.setText(getResources().getString(R.string.ct));
        tvDes.setText(getResources().getString(R.string.cs));
        confirmBtn.setText(getResources().getString(R.string.cr));
    }

    private void showStepThree() {
        // Runs before the panel switch; it returns at once once channels have been loaded.
        loadChannels();
        setPanelVisibility(View.GONE, View.GONE, View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.cw));
        tvDes.setText(getResources().getString(R.string.cv));
        confirmBtn.setText(getResources().getString(R.string.cu));
    }

    private void setPanelVisibility(int pushVisibility, int locationVisibility, int channelsVisibility) {
        pushSettingView.setVisibility(pushVisibility);
        locationSettingView.setVisibility(locationVisibility);
        firstChooseViewContainer.setVisibility(channelsVisibility);
    }

    private void finishToMain() {
        AppInfo.setFirstLaunch(false);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void loadChannels() {
        if (!channelsLoaded) {
            List<Channel> cachedList = ChannelManager.getChannels("2");
            // A non-empty cached list goes straight to the chooser. A null or empty one shows
            // loading, hides retry and fetches, with refreshChannels on success and showEmptyState
            // on failure.
            if (cachedList != null && cachedList.size() > 0) {
                firstChooseView.setData(cachedList);
                channelsLoaded = true;
            } else {
                channelsLoaded = false;
                setLoadingVisibility(View.VISIBLE);
                setRetryVisibility(View.GONE);

                ChannelManager.fetchChannels(this::refreshChannels, this::showEmptyState);
            }
        }
    }

    void refreshChannels() {
        // Callbacks can arrive after onDestroy, when unbind has nulled the views.
        if (destroyed) {
            return;
        }
        // The cache is read again rather than taking data from the callback, so a fetch that
        // leaves it empty ends in the retry view.
        List<Channel> channels = ChannelManager.getChannels("2");
        if (channels != null && channels.size() > 0) {
            setLoadingVisibility(View.GONE);
            setRetryVisibility(View.GONE);
            firstChooseView.setData(channels);
            channelsLoaded = true;
        } else {
            channelsLoaded = false;
            showEmptyState();
        }
    }

    void showEmptyState() {
        if (destroyed) {
            return;
        }
        setLoadingVisibility(View.GONE);
        setRetryVisibility(View.VISIBLE);
    }

    private void setRetryVisibility(int retryVisibility) {
        // A ViewStub can inflate only once, so the loading and retry setters share inflatedStub,
        // and whichever runs first inflates it.
        if (retryView == null) {
            if (inflatedStub == null) {
                inflatedStub = viewStub.inflate();
            }
            retryView = inflatedStub.findViewById(R.id.fc);
            // A retry click reruns loadChannels, which shows loading and fetches again while the
            // cache stays empty.
            retryView.setOnClickListener(this::onRetryClick);
        }
        retryView.setVisibility(retryVisibility);
    }

    private void onRetryClick(View view) {
        loadChannels();
    }

    private void setLoadingVisibility(int loadingVisibility) {
        if (loadingView == null) {
            if (inflatedStub == null) {
                inflatedStub = viewStub.inflate();
            }
            loadingView = inflatedStub.findViewById(R.id.fb);
        }
        loadingView.setVisibility(loadingVisibility);
    }
}
