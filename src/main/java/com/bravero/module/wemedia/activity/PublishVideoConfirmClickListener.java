/*
 * Passes each click through to onClick of the IPublishVideoActivity given at creation, just as the
 * other publish-video click listeners do.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PublishVideoConfirmClickListener implements View.OnClickListener{

    private final IPublishVideoActivity activity;

    private PublishVideoConfirmClickListener(IPublishVideoActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(IPublishVideoActivity activity){
        return new PublishVideoConfirmClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
