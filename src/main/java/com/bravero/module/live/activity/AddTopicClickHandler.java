/*
 * Click listener holding one AddTopicActivity; each click hands that activity and the clicked view
 * to AddTopicActivity.onAddTopicClick, and create() builds instances because the constructor is
 * private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddTopicClickHandler implements View.OnClickListener {
    private final AddTopicActivity activity;

    private AddTopicClickHandler(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddTopicActivity activity) {
        return new AddTopicClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        AddTopicActivity.onAddTopicClick(activity, v);
    }
}
