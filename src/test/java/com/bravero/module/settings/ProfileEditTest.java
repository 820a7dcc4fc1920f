package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.EditUserDataActivity;
import com.bravero.module.settings.activity.NicknameEditActivity;
import com.bravero.module.settings.activity.SignatureEditActivity;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editing the profile (settings/edituserdata): a nickname and a signature reach the server through
 * the edit screens, and an empty nickname is refused; an avatar picked from the gallery and cropped
 * is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileEditTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
        System.clearProperty("picture.selector.dir");
    }

    @Test
    public void nicknameAndSignatureEmptyNicknameRefused() throws Exception {
        String mobile = "13400000001";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        String uid = UserSession.getCurrentUser().getUid();
        Activity profile = screens.open("settings", "edituserdata");
        assertTrue(profile instanceof EditUserDataActivity);

        // the row's dialog opens the edit screen this way
        NicknameEditActivity.start(profile, R.string.settings_item_nickname, "normal", "用户0001");
        screens.device.settle(300);
        Activity nickname = screens.device.current();
        screens.type(R.id.et_nickname, "  ");
        screens.click(R.id.menu_layout_save);
        assertEquals("请输入昵称", screens.lastToast());
        assertFalse(nickname.isFinishing());

        screens.type(R.id.et_nickname, "新的昵称");
        screens.click(R.id.menu_layout_save);
        screens.waitUntil(() -> "新的昵称".equals(AccountEndpoints.user(uid).get("nickname")));
        assertTrue(nickname.isFinishing());

        SignatureEditActivity.start(profile, R.string.settings_item_signature, "normal", "");
        screens.device.settle(300);
        screens.type(R.id.et_signature, "每天看新闻");
        screens.click(R.id.menu_layout_save);
        screens.waitUntil(() -> "每天看新闻".equals(AccountEndpoints.user(uid).get("description")));
    }

    @Test
    public void avatarFromTheGalleryCroppedAndUploaded() throws Exception {
        String mobile = "13400000002";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        String uid = UserSession.getCurrentUser().getUid();
        screens.device.allowPermissions();
        // the device's gallery holds one picture; its crop screen cuts it square
        File gallery = new File(screens.app.getCacheDir(), "gallery");
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "avatar.png"))) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("picture.selector.dir", gallery.getPath());
        screens.open("settings", "edituserdata");
        screens.device.pass(1000);

        screens.click(R.id.layout_avatar);
        screens.device.click("\"继续\"");
        screens.device.settle(300);
        screens.device.click("\"从相册选择\"");
        screens.waitUntil(() -> !"".equals(AccountEndpoints.user(uid).get("userpic")));
        assertTrue(String.valueOf(AccountEndpoints.user(uid).get("userpic")).contains("stub/image?id=avatar-" + uid));
    }
}
