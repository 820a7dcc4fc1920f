/*
 * Runs the app's one-off background start-up work. It registers the push parser, starts push and
 * tags this device with the build channel. It points the hit log at its collector, writes fixed
 * location settings into AppConfigStore and asks for a location fix whose callback is
 * LocationInitAction. Then it loads the saved user, fetches remote and server config, gives
 * AccountManager the push client id and prepares the wallet plugin. ContentApplication schedules
 * it only in the main process, and two warning log lines mark its start and end.
 */
package com.bravero.host.btime;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.common.push.PushHelper;
import com.bravero.host.btime.push.PushReceiver;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.module.wemedia.wallet.WalletManager;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.qihoo.livecloud.tools.Logger;

import common.utils.AppBuildInfo;
import common.utils.cache.AppConfigStore;
import common.utils.location.ConfigManager;
import common.utils.location.LocationManager;
import common.utils.net.ApiClientFactory;
import common.utils.net.ServerHostManager;

final class AsyncInitAction implements rx.functions.Action0 {
    private final ContentApplication app;
    
    private AsyncInitAction(ContentApplication app) {
        this.app = app;
    }
    
    public static rx.functions.Action0 create(ContentApplication app) {
        return new AsyncInitAction(app);
    }
    
    @Override
    public void call() {
        Logger2.logWarningWithTag("async init", "init start");

        PushHelper.setParser(new PushReceiver());
        // PushHelper.init comes before setTag and before getClientId below, because both of those
        // talk to the push service that this call starts.
        PushHelper.init(app);
        Tag tag = new Tag();
        tag.setName(AppBuildInfo.getChannel());
        PushManager.getInstance().setTag(app.getApplicationContext(), new Tag[] {tag},"");

        String weblogUrl = "https://collector.example/api/weblog";
        HitLog.getInstance(app).setUrl(weblogUrl).setDebug(AppBuildInfo.isDebugMode());
        AppConfigStore.setLocationExploration("1");
        AppConfigStore.setLocationShowBtv("1");
        AppConfigStore.setLocationStrategy("");
        AppConfigStore.setLocationCid("");
        // Cleared on every start; FirstLaunchPermissionConfirmActivity.goToMain sets it back to
        // true when onboarding ends.
        AppConfigStore.setPushFirstOpen(false);
        LocationManager.getInstance().requestLocation(LocationInitAction.getInstance());
        HitLog.logDeviceInfo();

        UserSession.loadUser(app);
        // The cast picks the fetchConfig overload that takes an Action1, and the call passes no
        // callback.
        ConfigManager.getInstance().fetchConfig((rx.functions.Action1) null);
        ServerHostManager.getInstance().fetchServerConfig();

        // Verbose logging from the player tools library is switched on only in debug builds.
        if (AppBuildInfo.isDebugMode()) {
            Logger.enable();
        }
        
        AccountManager.configureWithPush(
                ApiClientFactory.getBaseUrl(3),
                ApiClientFactory.getHostHeader(3),
                PushHelper.getClientId(app)
        );

        WalletManager.ensureWalletPlugin(app);

        Logger2.logWarningWithTag("async init", "init end");
    }
}
