package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.WriteAddressActivity;
import com.bravero.module.settings.activity.WritePhoneNumActivity;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Writing the delivery address and the phone number for a prize; a bad number is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrizeInfoTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    private Activity start(Class<? extends Activity> screen, String logId) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(screens.app, screen.getName()));
        intent.putExtra("activity_gid", "act-1");
        intent.putExtra("gift_id", "gift-9");
        intent.putExtra("log_id", logId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screens.device.startActivity(intent);
        screens.device.settle(300);
        return screens.device.current();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addressAndPhoneNumber() throws Exception {
        String mobile = "13200000001";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        String uid = UserSession.getCurrentUser().getUid();

        Activity address = start(WriteAddressActivity.class, "log-1");
        screens.type(R.id.et_username, "张三");
        screens.type(R.id.et_tel, "12345");
        screens.type(R.id.et_address, "北京市朝阳区一号");
        screens.click(R.id.tv_save);
        screens.waitUntil(() -> "手机号格式不正确".equals(screens.lastToast()));
        assertFalse(address.isFinishing());
        screens.type(R.id.et_tel, "13200000002");
        screens.click(R.id.tv_save);
        screens.waitUntil(address::isFinishing);
        Map<String, String> prize = (Map<String, String>) AccountEndpoints.user(uid).get("prize:log-1");
        assertEquals("北京市朝阳区一号", prize.get("address"));

        Activity phone = start(WritePhoneNumActivity.class, "log-2");
        screens.type(R.id.et_phone_num, "13200000003");
        screens.click(R.id.tv_save_btn);
        screens.waitUntil(phone::isFinishing);
        assertEquals("13200000003", ((Map<String, String>) AccountEndpoints.user(uid).get("prize:log-2")).get("tel"));
    }
}
