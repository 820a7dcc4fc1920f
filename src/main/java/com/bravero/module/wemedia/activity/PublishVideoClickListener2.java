/*
 * Click listener that forwards the clicked view to onClick of the bound IPublishVideoActivity; it
 * behaves the same as PublishVideoActionClickListener.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PublishVideoClickListener2 implements View.OnClickListener {

    private final IPublishVideoActivity activity;

    private PublishVideoClickListener2(IPublishVideoActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(IPublishVideoActivity activity){
        return new PublishVideoClickListener2(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
