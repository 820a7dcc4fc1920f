package com.bravero.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Type;

public class UserSession {
    private static final com.b.a.f gson =
            new com.b.a.g().a("yyyy-MM-dd HH:mm:ss").a();
    private static User currentUser;

    public static synchronized boolean isLoggedOut() {
        return currentUser == null;
    }

    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    public static synchronized String getSid() {
        return currentUser != null ? currentUser.getSid() : "";
    }

    private static void saveInBackground(String usrString) {
        new Thread(SaveUserTask.create(usrString)).start();
    }

    public static synchronized void setCurrentUser(User wrapper, boolean needFlush) {
        currentUser = wrapper;
        if (needFlush) {
            if (wrapper == null) {
                clearInBackground();
            } else {
                saveInBackground(gson.a(wrapper));
            }
        }
    }

    public static synchronized User loadUser(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        String usrString = preferences.getString("usr", null);
        User wrapper = null;
        if (!TextUtils.isEmpty(usrString)) {
            Type type = new com.b.a.c.a_2<User>() {}.b();

            try {
                wrapper = (User) gson.a(usrString, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentUser = wrapper;
        refreshUserInfo();
        return wrapper;
    }

    public static void clearInBackground() {
        new Thread(ClearSessionTask.getInstance()).start();
    }

    private static synchronized void refreshUserInfo() {
        if (currentUser != null) {
            UserApiClient.getApi().getUserInfo(currentUser.getSid(), currentUser.getReal_uid())
                    .a(d.h.a_2.d())
                    .b(d.h.a_2.d())
                    .a(LoginResultAction.getInstance(), ErrorLogAction.getInstance());
        }
    }
}
