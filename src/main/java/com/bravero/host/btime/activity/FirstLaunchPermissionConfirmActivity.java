/*
 * Second onboarding step, opened by FirstLaunchChannelChooseActivity.finishOnboarding. It shows a
 * switch bound to the push on/off state and asks for a location fix once the views are ready.
 * goToMain records that first launch is over and moves to MainActivity with a fade.
 * onLocationReady repeats LocationInitAction's handling: it stores the fix for HitLog, uploads it
 * and logs the app start.
 */
package com.bravero.host.btime.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravero.bjtime.R;
import com.bravero.common.push.PushHelper;
import com.bravero.hitlog.HitLog;
import com.bravero.hitlog.model.Location;

import common.utils.cache.AppConfigStore;
import common.utils.widget.base.BaseActivity;
import common.utils.location.LocationManager;
import common.utils.utils.AppMetaDataUtils;

public class FirstLaunchPermissionConfirmActivity extends BaseActivity {
    private LinearLayout buttonLayout;
    private TextView buttonText;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, FirstLaunchPermissionConfirmActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_first_launch_permission_confirm);
        
        SwitchCompat switchReceivePushEnable = (SwitchCompat) findViewById(R.id.switch_receive_push);
        // The state is set before the listener is attached, so showing the current state does not
        // itself turn push on or off.
        switchReceivePushEnable.setChecked(PushHelper.isPushTurnedOn(this));
        switchReceivePushEnable.setOnCheckedChangeListener(PermissionCheckChangeListener.create(this));
    }

    /**
     * Checked turns push on and unchecked turns it off, on every change.
     */
    static void onPushSwitchChanged(FirstLaunchPermissionConfirmActivity activity, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PushHelper.turnOnPush(activity);
        } else {
            PushHelper.turnOffPush(activity);
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        TextView textView = (TextView) findViewById(R.id.tv_title_name);
        
        textView.setText("隐私权限");

        buttonLayout = (LinearLayout) findViewById(R.id.layout_snack_btn);
        buttonText = (TextView) buttonLayout.findViewById(R.id.tv_btn_name);

        buttonText.setText("完成");

        buttonLayout.setOnClickListener(PermissionClickListener.create(this));

        initLocation();
    }

    static void onDoneClicked(FirstLaunchPermissionConfirmActivity activity, View v) {
        activity.goToMain();
    }
    
    /**
     * Marks first open as done, sets pushFirstOpen to true (AsyncInitAction clears it on each
     * start) and stores the current guide page version. It then starts MainActivity and finishes
     * this screen so Back does not return to onboarding.
     */
    final void goToMain() {
        //进入MainActivity
        AppConfigStore.setAppFirstOpen(false);
        AppConfigStore.setPushFirstOpen(true);
        AppConfigStore.setGuidePageVersionCode(AppMetaDataUtils.getGuidePageVersionCode());

        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void initLocation() {
        // Resets the stored local city the same way ContentApplication does, then requests a fix
        // with PermissionConfirmAction as the callback.
        AppConfigStore.setLocalCity("_");
        LocationManager.getInstance().requestLocation(PermissionConfirmAction.getInstance());
    }

    /**
     * With no last fix, only the app-start hit is logged. Otherwise the fix is stored in HitLog's
     * static location and uploaded with its coordinates as strings before that hit.
     */
    static void onLocationReady() {
        AMapLocation amapLocation = LocationManager.getInstance().getLastLocation();
        if (amapLocation != null) {
            HitLog.location = new Location(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict(), amapLocation.getStreet(), amapLocation.getStreetNum());
            LocationManager.getInstance().uploadLocation(amapLocation.getCity(), amapLocation.getProvince(), "" + amapLocation.getLatitude(), "" + amapLocation.getLongitude());
        }

        HitLog.logAppStart();
    }
}
