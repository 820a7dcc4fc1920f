package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.info.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The daily sign-in (job info 26), opened by the sign page link: signing gives the day's points
 * (shown with the signed days) and the first time a red packet, whose money pays a phone bill from
 * a web page (/payment/cellphone, job info 27); a day is signed once; logged out the button asks
 * to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String payPhoneBill(Activity from, int yuan) throws Exception {
        return screens.callFromPage(from, "btime://v1/payment/cellphone?amount=" + yuan + "&callback=paid");
    }

    @Test
    public void signingGivesTheDaysPointsAndARedPacketThatPaysAPhoneBill() throws Exception {
        screens.signIn("13300000261");
        Activity page = screens.openLink(null, "btime://v1/goto/sign_page");
        assertTrue(page instanceof SignInActivity);
        screens.waitUntil(() -> "签到".equals(text(page, AppResources.IdRes.tv_sign_btn)));
        assertEquals("0", text(page, AppResources.IdRes.tv_integral));
        // nothing to pay with yet
        assertTrue(payPhoneBill(page, 5).contains("\"errno\":1"));

        page.findViewById(AppResources.IdRes.tv_sign_btn).performClick();
        screens.waitUntil(() -> "已签到".equals(text(page, AppResources.IdRes.tv_sign_btn)));
        // the stand-in gives 10 points a day
        assertEquals("10", text(page, AppResources.IdRes.tv_integral));
        assertTrue(text(page, AppResources.IdRes.tv_signed_days), text(page, AppResources.IdRes.tv_signed_days).contains("1"));

        // the red packet of the first sign-in pays 5 yuan once
        screens.device.settle(500);
        assertTrue(payPhoneBill(page, 5).contains("\"errno\":0"));
        assertTrue(payPhoneBill(page, 5).contains("\"errno\":1"));
    }

    @Test
    public void loggedOutTheButtonAsksToLogIn() throws Exception {
        Activity page = screens.openLink(null, "btime://v1/goto/sign_page");
        screens.waitUntil(() -> "登录签到".equals(text(page, AppResources.IdRes.tv_sign_btn)));
        page.findViewById(AppResources.IdRes.tv_sign_btn).performClick();
        screens.device.settle(300);
        assertEquals("com.bravero.module.settings.activity.PhoneLoginActivity", screens.device.current().getClass().getName());
    }

    @Test
    public void aSignAlertWithoutALinkClosesWhenItsPictureIsTapped() throws Exception {
        screens.signIn("13300000262");
        SignInActivity page = (SignInActivity) screens.openLink(null, "btime://v1/goto/sign_page");
        page.processOpenurl("btime://v1/goto/alert?cate=sign&imgurl=");
        screens.device.settle(300);
        screens.device.click("gift_float_image");
        screens.device.settle(300);
        assertNull(screens.device.find("gift_float_image"));
        assertEquals(page, screens.device.current());
    }

    @Test
    public void aSignAlertThatNeedsALoginWithoutTipsShowsNoTip() throws Exception {
        Activity page = screens.openLink(null, "btime://v1/goto/sign_page");
        ((SignInActivity) page).processOpenurl("btime://v1/goto/alert?cate=sign&imgurl=&open_url="
                + Uri.encode("btime://v1/call/to_sign?need_login=1"));
        screens.device.settle(300);
        screens.device.click("gift_float_image");
        screens.device.settle(300);
        Activity login = screens.device.current();
        assertEquals("com.bravero.module.settings.activity.PhoneLoginActivity", login.getClass().getName());
        assertEquals(View.GONE, login.findViewById(com.bravero.module.settings.R.id.tv_new_user_tip).getVisibility());
    }
}
