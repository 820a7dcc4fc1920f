/*
 * Hands every click straight to the onClick method of the IPublishVideoActivity passed at
 * creation, with the clicked view unchanged.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PublishVideoActionClickListener implements View.OnClickListener{

    private final IPublishVideoActivity activity;

    private PublishVideoActionClickListener(IPublishVideoActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(IPublishVideoActivity activity){
        return new PublishVideoActionClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
