/*
 * Editor-action listener holding one AddTopicActivity; it passes the activity, view, action id and
 * key event to AddTopicActivity.onEditorAction and returns that boolean, which tells the TextView
 * whether the action was handled.
 */
package com.bravero.module.live.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class AddTopicEditorActionHandler implements TextView.OnEditorActionListener {
    private final AddTopicActivity activity;

    private AddTopicEditorActionHandler(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(AddTopicActivity activity) {
        return new AddTopicEditorActionHandler(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return AddTopicActivity.onEditorAction(activity, v, actionId, event);
    }
}
