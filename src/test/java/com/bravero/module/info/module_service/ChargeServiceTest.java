package com.bravero.module.info.module_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.module.info.activity.ScreenRunner;
import com.bravero.router.UrlOpener;

import common.service_interface.IChargeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Points, coupons and invites (job info 27) through the charge service (info/charge_service):
 * coupons received from a gift link are exchanged from a web page (/payment/prizes) once each, an
 * invite code is taken once, a points batch is received once; the listeners hear each outcome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeServiceTest {
    private final ScreenRunner screens = new ScreenRunner();
    private final List<String> heard = new ArrayList<>();
    private final IChargeService.ChargeListener chargeListener = new IChargeService.ChargeListener() {
        @Override
        public void onChargeFailed(Boolean success) {
            heard.add("invite " + success);
        }

        @Override
        public void onChargeCompleted(Boolean success) {
            heard.add("coupon " + success);
        }
    };
    private final IChargeService.ReceivePointsListener pointsListener = success -> heard.add("points " + success);
    private IChargeService service;

    @After
    public void tearDown() {
        if (service != null) {
            service.unregisterNotify(chargeListener);
            service.unregisterNotifyReceivePoints(pointsListener);
        }
        screens.closeAll();
    }

    private String exchange(Activity page, String coupon) throws Exception {
        return screens.callFromPage(page, "btime://v1/payment/prizes?c_id=" + coupon + "&ccl_id=ccl1&callback=exchanged");
    }

    @Test
    public void couponsInvitesAndPointsAreTakenOnce() throws Exception {
        screens.signIn("13300000271");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        service = UrlOpener.getService("info", "charge_service", IChargeService.class);
        service.registerNotify(chargeListener);
        service.registerNotifyReceivePoints(pointsListener);

        // not received yet: refused
        assertTrue(exchange(page, "c1").contains("\"errno\":1"));
        service.receiveCoupon(page, "btime://v1/call/receiveprizes?need_login=1&batch_no=gift1&coupon_ids=c1,c2");
        screens.waitUntil(() -> heard.contains("coupon true"));
        assertTrue(exchange(page, "c1").contains("\"errno\":0"));
        assertTrue(exchange(page, "c1").contains("\"errno\":1"));
        assertTrue(exchange(page, "c2").contains("\"errno\":0"));

        service.inviteLog("NOSUCHCODE");
        screens.waitUntil(() -> heard.contains("invite false"));
        service.inviteLog("BJ2026");
        screens.waitUntil(() -> heard.contains("invite true"));

        service.receivePoints(page, "btime://v1/call/receive_points?amount=20&batch_no=p1");
        screens.waitUntil(() -> heard.contains("points true"));
        service.receivePoints(page, "btime://v1/call/receive_points?amount=20&batch_no=p1");
        screens.waitUntil(() -> heard.contains("points false"));
        assertEquals(1, heard.stream().filter("points true"::equals).count());
    }

    @Test
    public void aLoginPageClosedWithoutLoginDropsTheWaitingPoints() throws Exception {
        Activity page = screens.openLink(null, "btime://v1/goto/sign_page");
        service = UrlOpener.getService("info", "charge_service", IChargeService.class);
        service.registerNotifyReceivePoints(pointsListener);

        service.receivePoints(page, "btime://v1/call/receive_points?need_login=1&amount=20&batch_no=p2");
        screens.device.settle(300);
        assertEquals("com.bravero.module.settings.activity.PhoneLoginActivity", screens.device.current().getClass().getName());
        // closed without logging in
        screens.device.current().finish();
        screens.device.settle(300);
        // a later login for something else replays nothing
        screens.signIn("13300000272");
        screens.device.settle(1000);
        assertTrue(heard.toString(), heard.isEmpty());
    }
}
