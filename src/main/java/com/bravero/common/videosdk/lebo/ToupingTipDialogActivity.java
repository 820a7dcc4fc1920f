/*
 * Shows the cast device list as a non-modal, undimmed window anchored to the bottom of the screen
 * and sized to the space below the video. It registers on QEventBus when its content is set and
 * unregisters in onDestroy. startLoading spins the icon and posts SearchStart, and a
 * DeviceListResult event stops the spin and fills the adapter. Picking a device posts DeviceResult
 * while LiveVideoPlayer has a current stream.
 */
package com.bravero.common.videosdk.lebo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.device.LelinkResults;
import com.bravero.common.videosdk.lebo.adapter.TouPingAdapter;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import common.utils.cache.AppConfigStore;
import common.utils.widget.base.BaseActivity;
import common.utils.eventbus.QEventBus;
import common.utils.utils.ActivityUtil;
import common.utils.utils.StatusBarHelper;

import java.util.List;

public class ToupingTipDialogActivity extends BaseActivity {
    /**
     * Set in setContentView and cleared in onDestroy, giving other code access to the open dialog;
     * it is null while no dialog exists.
     */
    public static ToupingTipDialogActivity instance = null;
    private ImageView loadingIcon;
    private TextView deviceInfoText;
    private LinearLayout statusLayout;
    private TouPingAdapter adapter;

    /**
     * Both startActivity overrides start the target, with the slide animations, only while this
     * activity is resumed; otherwise the intent is dropped without notice.
     */
    @Override
    public void startActivity(Intent intent) {
        if (ActivityTracker.isActivityResumed(this)) {
            super.startActivity(intent);
            overridePendingTransition(ResourceIds.AnimIds.anim_slide_in, ResourceIds.AnimIds.anim_slide_out);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (ActivityTracker.isActivityResumed(this)) {
            super.startActivity(intent, options);
            overridePendingTransition(ResourceIds.AnimIds.anim_slide_in, ResourceIds.AnimIds.anim_slide_out);
        }
    }

    @Override
    protected void setContentView() {
        // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // Registered before initViews, so the activity is already subscribed when its own first
        // SearchStart goes out.
        QEventBus.getEventBus().register(this);
        setContentView(ResourceIds.LayoutIds.touping_device_list_tip);
        layoutWindow();
        // No dimming is applied behind the window.
        getWindow().setDimAmount(0f);
        instance = this;
        initViews();
    }

    private void initViews() {
        deviceInfoText = (TextView) findViewById(ResourceIds.WidgetIds.tv_device_info);
        statusLayout = (LinearLayout) findViewById(ResourceIds.WidgetIds.rl_status);
        loadingIcon = (ImageView) findViewById(ResourceIds.WidgetIds.iv_loading);

        // Tapping the status row spins the icon again and posts another search.
        statusLayout.setOnClickListener(ActivityClickListener.create(this));
        // Called after loadingIcon is found, so the spinner runs from the start and the first
        // search is posted as the dialog opens.
        startLoading();

        View line = findViewById(ResourceIds.WidgetIds.line);
        line.setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.line_vertical));

        deviceInfoText.setTextColor(getResources().getColor((ResourceIds.ColorIds.btime_transparent_40percent)));

        RecyclerView deviceListView = (RecyclerView) findViewById(ResourceIds.WidgetIds.recyclerview_device_list);
        deviceListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TouPingAdapter(this, 1);
        deviceListView.setAdapter(adapter);
        // A selection does nothing unless LiveVideoPlayer has a current stream; otherwise the
        // chosen device is posted as a DeviceResult for other subscribers.
        adapter.setOnDeviceClickListener(new TouPingAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceSelected(LelinkServiceInfo lelinkServiceInfo) {
                if (LiveVideoPlayer.getInstance().getCurrentStream() != null) {
                    QEventBus.getEventBus().post(new LelinkResults.DeviceResult(lelinkServiceInfo));
                }
            }
        });
    }

    /**
     * Full screen width, anchored at the bottom, with the height equal to screen height minus
     * video height minus status bar; e.g. 1920 - 608 - 72 = 1240 px.
     */
    public void layoutWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = DensityUtils.getScreenWidth(); // 获取屏幕的宽度
        int height = ActivityUtil.getScreenHeight(); // 获取屏幕的高度

        int statusBarHeight = StatusBarHelper.getStatusBarHeight((Context) this);
        int mHeight = AppConfigStore.getVideoHeight();
        lp.width = width;
        lp.gravity = Gravity.BOTTOM;
        // 窗口占据视频下方的剩余区域
        lp.height = height - mHeight - statusBarHeight;
        window.setAttributes(lp);
    }

    @Override
    public void recreate() {
        super.recreate();
        // Runs after super.recreate, so the window size is recomputed from the current screen and
        // video heights.
        layoutWindow();
    }

    public void updateDeviceList(List<LelinkServiceInfo> infos) {
        adapter.setDevices(infos);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费窗口外部的触摸事件
        if (MotionEvent.ACTION_OUTSIDE == event.getAction())
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        QEventBus.getEventBus().unregister(this);
    }

    public void onEventMainThread(LelinkResults.DeviceListResult event) {
        // Any non-null event stops the spinner; a non-empty list gets the found-devices text and
        // color, while an empty or null list gets the no-device text and color, and the list then
        // goes to the adapter unchanged.
        if (event != null) {
            stopLoading();
            if (event.deviceList != null && event.deviceList.size() > 0) {
                deviceInfoText.setText(getString(ResourceIds.StringIds.connet_device));
                deviceInfoText.setTextColor(getResources().getColor(ResourceIds.ColorIds.btime_transparent_80percent));
            } else {
                deviceInfoText.setText(getString(ResourceIds.StringIds.no_connect_device));
                deviceInfoText.setTextColor(getResources().getColor(ResourceIds.ColorIds.btime_transparent_40percent));
            }
            updateDeviceList(event.deviceList);
        }
    }

    /**
     * Spins the icon about its centre, one turn per 1000 ms; a repeat count of -1 is
     * Animation.INFINITE, so it keeps turning until stopLoading clears it.
     */
    public void startLoading() {
        if (loadingIcon != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(-1);
            loadingIcon.startAnimation(rotateAnimation);
        }
        QEventBus.getEventBus().post(new LelinkResults.SearchStart());
    }

    /**
     * The null check covers calls made before initViews has looked up the icon.
     */
    public void stopLoading() {
        if (loadingIcon != null)
            loadingIcon.clearAnimation();
    }
}
