package com.bravero.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"): runs the app under Robolectric from the manifest with the
 * backend stand-in, lets the splash run until MainActivity shows, then carries out the steps of the
 * system property "steps" (separated by ';'), printing the current activity and the visible views
 * after each one. Steps: open URL, start CLASS, click ID, click "text" (ID#N, "text"#N: the N-th),
 * longclick ID, tap X Y, tap ID, taps ID N, type ID text, type ID sms, type ID captcha, back, tab N,
 * wait MS, shot FILE.png, push JSON, notification, say ROOM text, link URL. On a first run the privacy
 * dialog is agreed to (as its user would) unless -Dconsent=no is given. The device allows the
 * permissions the app asks for; -Dsim=NUMBER, -Dclients=wechat,qq,weibo, -Dnetwork=wifi,
 * -Dnotifications=off and -Dpicture.selector.dir=DIR set it up further (README, host part).
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String MAIN = "com.bravero.host.btime.activity.MainActivity";

    @Test
    public void run() throws Exception {
        // the app encrypts passwords with AppConfig.publicKey: the backend stand-in's key, as the base URLs are its
        common.utils.config.AppConfig.publicKey = com.bravero.stubserver.AccountEndpoints.publicKey();
        Device device = new Device(System.out);
        device.allowPermissions();
        if (System.getProperty("sim") != null) {
            device.sim(System.getProperty("sim"));
        }
        for (String client : System.getProperty("clients", "").split(",")) {
            if (!client.trim().isEmpty()) {
                Clients.install(RuntimeEnvironment.getApplication(), client.trim());
            }
        }
        if (System.getProperty("network") != null) {
            device.network(System.getProperty("network"));
        }
        device.notifications(!"off".equals(System.getProperty("notifications")));
        device.launch();
        device.dump("launched");
        long end = System.currentTimeMillis() + Long.getLong("start.timeout", 30000L);
        boolean consented = false;
        while (!device.waitFor(MAIN, 250) && System.currentTimeMillis() < end) {
            if (!consented && device.find("tv_agree") != null) {
                device.dump("privacy consent");
                if ("no".equals(System.getProperty("consent"))) {
                    break;
                }
                System.out.println("--- first run: tapping 同意 (tv_agree)");
                device.click("tv_agree");
                consented = true;
            }
        }
        device.settle(2000);
        device.dump("start");
        for (String step : steps(System.getProperty("steps", ""))) {
            if (!device.step(step)) {
                System.out.println("--- unknown step: " + step);
                continue;
            }
            device.dump(step);
        }
    }

    private static List<String> steps(String all) {
        List<String> steps = new ArrayList<>();
        for (String step : all.split(";")) {
            if (!step.trim().isEmpty()) {
                steps.add(step.trim());
            }
        }
        return steps;
    }
}
