/*
 * Click listener holding one AddTopicActivity; each click forwards the activity and clicked view
 * to AddTopicActivity.onBackClick, with create() as the factory because the constructor is
 * private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddTopicSecondClickHandler implements View.OnClickListener {
    private final AddTopicActivity activity;

    private AddTopicSecondClickHandler(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddTopicActivity activity) {
        return new AddTopicSecondClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        AddTopicActivity.onBackClick(activity, v);
    }
}
