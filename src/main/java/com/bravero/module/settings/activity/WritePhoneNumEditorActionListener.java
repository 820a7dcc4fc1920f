/*
 * Editor-action listener bound to one WritePhoneNumActivity. It forwards the TextView, the action
 * id and the key event to the static _lambda$initSnackBtnStatus$3 and returns its result.
 */
package com.bravero.module.settings.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class WritePhoneNumEditorActionListener implements TextView.OnEditorActionListener {

    private final WritePhoneNumActivity activity;

    private WritePhoneNumEditorActionListener(WritePhoneNumActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(WritePhoneNumActivity activity) {
        return new WritePhoneNumEditorActionListener(activity);
    }

    /**
     * Per TextView.OnEditorActionListener, returning true marks the action as consumed. The
     * keyEvent is null unless an enter key triggered the action.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return WritePhoneNumActivity._lambda$initSnackBtnStatus$3(activity, textView, i, keyEvent);
    }
}
