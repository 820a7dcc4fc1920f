/*
 * Bridges keyboard editor actions to BindPhoneActivity.onEditorAction. It passes the activity
 * captured by create, plus the view, action id and key event, unchanged.
 */
package com.bravero.module.settings.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class BindPhoneEditorActionListener implements TextView.OnEditorActionListener {

    private final BindPhoneActivity activity;

    private BindPhoneEditorActionListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(BindPhoneActivity activity) {
        return new BindPhoneEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The handler's boolean is returned as is; under Android's contract, true marks the action
        // as consumed.
        return BindPhoneActivity.onEditorAction(activity, v, actionId, event);
    }
}
