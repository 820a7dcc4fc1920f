/*
 * Module start-up hook that logs and then initializes two video SDKs in order: the QHVC live cloud
 * SDK, then the Lelink casting SDK. QHVC gets the app version, a machine id read through the
 * tracked activity context, debug logging with log writing on, and the current user's real uid as
 * user id, falling back to a random number when reading the user throws.
 */
package com.bravero.common.videosdk;

import android.content.Context;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlOpener;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.qihoo.livecloud.sdk.DebugUtils;
import com.qihoo.livecloud.sdk.QHVCSdk;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.DeviceIDUtils;

import java.util.Random;

public class Initializer implements UrlOpener.ModuleInitializer {

    @Override
    public void onInit(Context context) {
        Logger2.logWarningWithTag("Initializer","common.videosdk");
        QHVCSdkInit(context);
        leboInit(context);
    }

    public  static  void  leboInit(Context context){
        // The bind callback body is empty, so whether binding succeeded is not passed on to any
        // caller.
        LelinkSourceSDK.getInstance().bindSdk(context, "YOUR_LEBO_APP_ID", "YOUR_LEBO_APP_SECRET", new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean bindSuccess) {

            }
        });
    }

    public  static  void  QHVCSdkInit(Context context){
        Logger2.logWarningWithTag("QHVCSdkInit"," init ");
        String deviceId = String.valueOf(new Random().nextInt(10000));
        String userId;
        try{
            userId = UserSession.getCurrentUser().getReal_uid();
        }catch(Exception e){
            userId = String.valueOf(new Random().nextInt(100000));
        }
        DebugUtils debugUtils = new DebugUtils();
        debugUtils.setWriteLogs(true).setPlayerLogLevel(1)
                .setTransportLogLevel(1);

        QHVCSdkConfig.Builder builder = new QHVCSdkConfig.Builder(context)
                .setAppId("YOUR_QHVC_APP_ID")
                .setAppVersion(String.valueOf(AppVersionUtils.getAppVersion()))
                .setMachineId(DeviceIDUtils.getIMEI2(ActivityTracker.getContext()))
                .setUserId(userId)
                .setDebugUtils(debugUtils);

        // Builds the config from the builder and initializes the shared QHVC instance with it.
        QHVCSdk.getInstance().init(builder.build());
    }
}
