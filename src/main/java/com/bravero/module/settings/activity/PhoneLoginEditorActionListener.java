/*
 * Editor-action listener for one PhoneLoginActivity: each call passes the activity, view, action
 * id and key event to PhoneLoginActivity._lambda$initSnackBtnStatus$2.
 */
package com.bravero.module.settings.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class PhoneLoginEditorActionListener implements TextView.OnEditorActionListener {
    private final PhoneLoginActivity activity;

    private PhoneLoginEditorActionListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(PhoneLoginActivity activity) {
        return new PhoneLoginEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The returned boolean is that method's result, so it decides whether Android treats the
        // action as handled.
        return PhoneLoginActivity._lambda$initSnackBtnStatus$2(activity, view, actionId, event);
    }
}
