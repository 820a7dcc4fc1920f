package com.bravero.module.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.SettingsScreens;
import com.bravero.module.wemedia.channel.WeMediaChannelRepository;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.model.user.WeMediaChannel;

import java.util.function.BooleanSupplier;

/**
 * The app started as on a device (the manifest's application, consent given, the splash passed to
 * MainActivity), from which live's screens are opened as the app opens them.
 */
public final class LiveScreens {
    public final Device device = new Device(System.out);

    public static LiveScreens startToMain() {
        LiveScreens screens = new LiveScreens();
        AppConfigStore.setIsFirstLaunch(1);
        long end = System.currentTimeMillis() + 10000;
        while (AppConfigStore.getBottomTabs() == null && System.currentTimeMillis() < end) {
            screens.device.pass(50);
        }
        screens.device.launch();
        assertTrue(screens.device.waitFor("com.bravero.host.btime.activity.MainActivity", 10000));
        screens.device.settle(500);
        return screens;
    }

    /** Closes the app's screens, as leaving the app does (the next test starts the app again). */
    public void closeAll() {
        for (int i = 0; i < 20 && device.current() != null; i++) {
            device.current().finish();
            device.pass(50);
        }
    }

    /** The media anchor the seed's live devices and shop products belong to (live-data.json's owner). */
    public static final String ANCHOR = "13300000031";

    /** Signs in with an SMS code, as the login page does. */
    public void signIn(String mobile) {
        signIn(device, mobile);
    }

    private static void signIn(Device device, String mobile) {
        // the user an earlier test of the same JVM signed in is not this device's
        UserSession.setCurrentUser(null, false);
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", Device.received("sms"), "", "").subscribe();
        assertTrue(waitUntil(device, () -> UserSession.getCurrentUser() != null));
    }

    /** Signs in as the media anchor and loads their media channel, as the app does after a login. */
    public static void signInAsAnchor(Device device) {
        signIn(device, ANCHOR);
        loadChannel(device);
    }

    /** Loads the signed-in user's media channel, as the app does after a login. */
    public static void loadChannel(Device device) {
        String uid = UserSession.getCurrentUser().getReal_uid();
        WeMediaChannelRepository.getInstance().getChannel(uid, true).subscribe();
        assertTrue("the user's channel", waitUntil(device, () -> {
            WeMediaChannel channel = WeMediaChannelStore.getInstance().getWeMediaChannel();
            return channel != null && uid.equals(channel.getC_id());
        }));
    }

    /**
     * The broadcasting page (live/live_record) opened by the media anchor on a phone (with a back camera)
     * that has given the recorder its permissions.
     */
    public static Activity openRecorderAsAnchor(SettingsScreens screens) {
        screens.device.allowPermissions();
        signInAsAnchor(screens.device);
        return screens.open("live", "live_record");
    }

    /** Lets time pass until the condition holds (at most 8 s); true when it does. */
    public boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(device, condition);
    }

    private static boolean waitUntil(Device device, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.pass(50);
        }
        return condition.getAsBoolean();
    }
}
