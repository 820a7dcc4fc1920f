package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.NicknameEditActivity;
import com.bravero.module.settings.activity.TimeAccountInfoActivity;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The media account ("时间号") info, opened from the profile page: it shows the user's media
 * account, and a new name entered through its row reaches the server as the media account's
 * (req_pos=auth), leaving the user's nickname as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeAccountInfoTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void renameTheMediaAccount() throws Exception {
        String mobile = "13500000021";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        String uid = UserSession.getCurrentUser().getUid();

        Activity profile = screens.open("settings", "edituserdata");
        // the profile's media account row opens the screen this way
        TimeAccountInfoActivity.startActivity(profile);
        screens.device.settle(300);
        Activity info = screens.device.current();
        assertTrue(info instanceof TimeAccountInfoActivity);
        TextView name = (TextView) info.findViewById(R.id.tv_nickname);
        screens.waitUntil(() -> "用户0021".equals(name.getText().toString()));
        assertEquals(uid, ((TextView) info.findViewById(R.id.tv_channel_id)).getText().toString());

        screens.device.pass(1000);
        screens.click(R.id.layout_nickname);
        screens.device.click("\"继续\"");
        screens.device.settle(300);
        assertTrue(screens.device.current() instanceof NicknameEditActivity);
        screens.type(R.id.et_nickname, "北京新闻号");
        screens.click(R.id.menu_layout_save);
        screens.waitUntil(() -> "北京新闻号".equals(AccountEndpoints.user(uid).get("t_name")));
        assertEquals("用户0021", AccountEndpoints.user(uid).get("nickname"));
        assertTrue(screens.device.current() instanceof TimeAccountInfoActivity);
        screens.waitUntil(() -> "北京新闻号".equals(name.getText().toString()));
    }
}
