/*
 * Click listener holding one AddTopicActivity; each click forwards the activity and clicked view
 * to AddTopicActivity.onErrorClick, and create() is the factory since the constructor is private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddTopicFourthClickHandler implements View.OnClickListener {
    private final AddTopicActivity activity;

    private AddTopicFourthClickHandler(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddTopicActivity activity) {
        return new AddTopicFourthClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        AddTopicActivity.onErrorClick(activity, v);
    }
}
