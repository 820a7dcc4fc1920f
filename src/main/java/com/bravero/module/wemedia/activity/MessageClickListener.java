/*
 * Click listener that passes each click, with the clicked view, to the onClick method of the
 * captured MyMessageActivity.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    private final MyMessageActivity activity;

    private MessageClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyMessageActivity activity) {
        return new MessageClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // There is no filtering here; the activity receives every click.
        activity.onClick(view);
    }
}
