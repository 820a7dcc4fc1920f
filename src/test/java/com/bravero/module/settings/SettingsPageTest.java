package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.common.push.PushHelper;
import com.bravero.module.settings.activity.SettingsActivity;
import com.bravero.module.settings.display.DisplaySettings;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings page (settings/setting): night mode, the font size, the interaction message switch kept by the
 * server for the user, push off and on, the picture download option, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPageTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    private void signIn(String mobile) throws Exception {
        List<Result<User>> results = new ArrayList<>();
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "")
                .subscribe(results::add);
        screens.waitUntil(() -> !results.isEmpty());
        assertEquals(0, results.get(0).errno);
    }

    private static Object field(Object of, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    @Test
    public void switchesAndLogout() throws Exception {
        signIn("13500000001");
        String uid = UserSession.getCurrentUser().getUid();
        Activity settings = screens.open("settings", "setting");
        assertTrue(settings instanceof SettingsActivity);
        screens.device.settle(1000);

        boolean night = DisplaySettings.getInstance().isNightMode();
        screens.click(R.id.switch_night_mode);
        assertNotEquals(night, DisplaySettings.getInstance().isNightMode());
        // the theme change recreates the screen
        screens.device.settle(1000);

        // the font size box: the thumb dragged to the last dot picks 特大, and the screen is made again in it
        screens.click(R.id.layout_font_size);
        View seekbar = screens.device.find("seekbar");
        float[] dots = (float[]) field(seekbar, "circleCenters");
        int[] at = new int[2];
        seekbar.getLocationInWindow(at);
        View decor = screens.device.current().getWindow().getDecorView();
        int x = at[0] + (decor.getWidth() - seekbar.getRootView().getWidth()) / 2;
        int y = at[1] + (decor.getHeight() - seekbar.getRootView().getHeight()) / 2 + seekbar.getHeight() / 2;
        screens.device.drag((x + (int) (float) field(seekbar, "thumbX")) + " " + y, (x + (int) dots[3]) + " " + y, false);
        screens.device.settle(1000);
        Activity recreated = screens.device.current();
        assertEquals(3, DisplaySettings.getInstance().getFontSizeIndex());
        assertEquals("特大", ((TextView) recreated.findViewById(R.id.tv_font_size)).getText().toString());
        TextView title = android.view.LayoutInflater.from(recreated).inflate(R.layout.item_vo_left_image, null).findViewById(R.id.title_txt);
        assertEquals("a news row's title in 特大", android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 20,
                recreated.getResources().getDisplayMetrics()), title.getTextSize(), 0.5f);

        SwitchCompat messages = (SwitchCompat) recreated.findViewById(R.id.switch_receive_interact_message);
        screens.waitUntil(messages::isChecked);
        screens.click(R.id.switch_receive_interact_message);
        screens.waitUntil(() -> Integer.valueOf(1).equals(AccountEndpoints.user(uid).get("message_close")) && !messages.isChecked());

        // push off: the push service stops and the tip shows; on again
        assertTrue(((SwitchCompat) recreated.findViewById(R.id.switch_receive_push)).isChecked());
        screens.click(R.id.switch_receive_push);
        assertFalse(PushHelper.isPushTurnedOn(recreated));
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.tv_push_tips).getVisibility());
        screens.click(R.id.switch_receive_push);
        assertTrue(PushHelper.isPushTurnedOn(recreated));

        screens.click(R.id.layout_download_pic);
        screens.device.click("\"" + DisplaySettings.getDownloadPicTitles().get(2) + "\"");
        screens.device.settle(300);
        assertEquals(2, DisplaySettings.getInstance().getDownloadPicIndex());

        screens.click(R.id.tv_log_out);
        screens.device.click("\"确定\"");
        screens.waitUntil(() -> UserSession.isLoggedOut() && recreated.isFinishing());
    }

    @Test
    public void aTapBesideTheFontSizeThumbLeavesItOnItsDot() throws Exception {
        DisplaySettings.getInstance().setFontSize(1);
        screens.open("settings", "setting");
        screens.click(R.id.layout_font_size);
        View seekbar = screens.device.find("seekbar");
        float[] dots = (float[]) field(seekbar, "circleCenters");
        assertEquals(dots[1], (float) field(seekbar, "thumbX"), 0.5f);
        int[] at = new int[2];
        seekbar.getLocationInWindow(at);
        View decor = screens.device.current().getWindow().getDecorView();
        int x = at[0] + (decor.getWidth() - seekbar.getRootView().getWidth()) / 2;
        int y = at[1] + (decor.getHeight() - seekbar.getRootView().getHeight()) / 2 + seekbar.getHeight() / 2;
        // a tap a few pixels right of the thumb's centre, with no move
        screens.device.tap(x + (int) dots[1] + 6, y);
        screens.device.settle(500);
        assertEquals(1, DisplaySettings.getInstance().getFontSizeIndex());
        assertEquals(dots[1], (float) field(seekbar, "thumbX"), 0.5f);
    }
}
