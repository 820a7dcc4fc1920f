package com.bravero.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the account tests share: a listener that records what AccountManager tells, and waiting. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Records every event as "name:platform". */
    public static final class RecordingListener implements AccountManager.AccountListener {
        public final List<String> events = new ArrayList<>();
        public ModelBase<User> lastBind;

        @Override
        public void onLoginSuccess(int platform) {
            events.add("loginSuccess:" + platform);
        }

        @Override
        public void onLoginFailed(int platform) {
            events.add("loginFailed:" + platform);
        }

        @Override
        public void onBindSuccess(int platform, ModelBase<User> result) {
            lastBind = result;
            events.add("bindSuccess:" + platform);
        }

        @Override
        public void onBindFailed(int platform) {
            events.add("bindFailed:" + platform);
        }

        @Override
        public void onShareSuccess(int platform) {
            events.add("shareSuccess:" + platform);
        }

        @Override
        public void onShareFailed(int platform) {
            events.add("shareFailed:" + platform);
        }

        @Override
        public void uninstalled(int platform) {
            events.add("uninstalled:" + platform);
        }

        @Override
        public void onLogout() {
            events.add("logout");
        }

        @Override
        public void onUnregisterAccount() {
            events.add("unregister");
        }

        @Override
        public void onLoginCancel() {
            events.add("loginCancel");
        }

        @Override
        public void onShareCancel() {
            events.add("shareCancel");
        }
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
