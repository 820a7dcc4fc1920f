/*
 * Wipes every entry in the private "session" preferences file, which SaveUserTask writes the "usr"
 * key to; one shared instance is handed out, and UserSession runs it on a new thread.
 */
package com.bravero.account.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravero.base_utilities.ActivityStateBase;

final class ClearSessionTask implements Runnable {
    private static final ClearSessionTask instance = new ClearSessionTask();

    public static Runnable getInstance() {
        return instance;
    }

    private ClearSessionTask() {
    }

    @Override
    public void run() {
        final SharedPreferences preferences = ActivityStateBase.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  preferences.edit();
        // apply() changes the in-memory copy at once and writes to disk later, reporting no
        // failure.
        editor.clear().apply();
    }
}
