/*
 * Runnable that writes one user JSON string under the "usr" key of the private "session"
 * preferences, where UserSession.loadUser reads it back; UserSession creates one per save and runs
 * it on a new thread.
 */
package com.bravero.account.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravero.base_utilities.ActivityStateBase;

final class SaveUserTask implements Runnable {

    /**
     * Captured at creation, so the task writes the snapshot taken when setCurrentUser ran.
     */
    private final String userJson;

    private SaveUserTask(String userJson) {
        this.userJson = userJson;
    }

    public static Runnable create(String s) {
        return new SaveUserTask(s);
    }

    @Override
    public void run() {
        final SharedPreferences preferences = ActivityStateBase.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putString("usr", userJson);
        editor.apply();
    }
}
