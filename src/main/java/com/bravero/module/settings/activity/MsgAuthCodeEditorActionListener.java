/*
 * Editor-action listener for one MsgAuthCodeActivity: every call hands the view, action id and key
 * event to MsgAuthCodeActivity.access$10800.
 */
package com.bravero.module.settings.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class MsgAuthCodeEditorActionListener implements TextView.OnEditorActionListener {
    private final MsgAuthCodeActivity activity;

    private MsgAuthCodeEditorActionListener(MsgAuthCodeActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(MsgAuthCodeActivity activity) {
        return new MsgAuthCodeEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The boolean comes straight from access$10800, so that method decides whether Android
        // treats the action as handled.
        return MsgAuthCodeActivity.access$10800(activity, view, actionId, event);
    }
}
