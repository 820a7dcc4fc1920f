/*
 * Holds the logged-in User in a static field and mirrors it to the "session" preferences as Gson
 * JSON. setCurrentUser updates memory at once and saves or clears the stored copy on a new thread;
 * loadUser restores the stored user and immediately starts a background refresh whose result,
 * through LoginResultAction, may replace or clear it. Most methods synchronize on the class.
 */
package com.bravero.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Type;

public class UserSession {
    /**
     * Both saving and loading use this instance, so its date format governs stored JSON in both
     * directions.
     */
    private static final com.google.gson.Gson gson =
            new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static User currentUser;

    public static synchronized boolean isLoggedOut() {
        return currentUser == null;
    }

    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    /**
     * Empty string when logged out, so the common sid parameter is still sent.
     */
    public static synchronized String getSid() {
        return currentUser != null ? currentUser.getSid() : "";
    }

    private static void saveInBackground(String usrString) {
        new Thread(SaveUserTask.create(usrString)).start();
    }

    /**
     * With needFlush false only memory changes; with true, null clears the whole session file and
     * a user overwrites its usr entry. Each flush starts its own thread, so two quick calls can
     * finish writing in either order.
     */
    public static synchronized void setCurrentUser(User wrapper, boolean needFlush) {
        currentUser = wrapper;
        if (needFlush) {
            if (wrapper == null) {
                clearInBackground();
            } else {
                saveInBackground(gson.toJson(wrapper));
            }
        }
    }

    public static synchronized User loadUser(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        String usrString = preferences.getString("usr", null);
        User wrapper = null;
        // An absent or empty entry leaves the user null; malformed JSON is printed and also yields
        // null.
        if (!TextUtils.isEmpty(usrString)) {
            Type type = new com.google.gson.reflect.TypeToken<User>() {}.getType();

            try {
                wrapper = (User) gson.fromJson(usrString, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set directly without a flush, so loading never rewrites the stored JSON.
        currentUser = wrapper;
        // Called with the class lock held; it only subscribes, and the callback's setCurrentUser
        // runs later on an io thread.
        refreshUserInfo();
        return wrapper;
    }

    public static void clearInBackground() {
        new Thread(ClearSessionTask.getInstance()).start();
    }

    private static synchronized void refreshUserInfo() {
        if (currentUser != null) {
            // Both schedulers are io, so the request and LoginResultAction run off the caller's
            // thread; the returned Subscription is discarded.
            UserApiClient.getApi().getUserInfo(currentUser.getSid(), currentUser.getReal_uid())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(LoginResultAction.getInstance(), ErrorLogAction.getInstance());
        }
    }
}
