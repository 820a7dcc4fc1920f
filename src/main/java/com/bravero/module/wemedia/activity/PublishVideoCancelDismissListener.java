/*
 * Dialog dismiss listener that calls the static IPublishVideoActivity.onAlertCancelRelease,
 * passing the activity bound at creation and the dialog being dismissed.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;

final class PublishVideoCancelDismissListener implements DialogInterface.OnDismissListener{

    private final IPublishVideoActivity activity;

    /**
     * Each listener keeps a strong reference to its activity.
     */
    private PublishVideoCancelDismissListener(IPublishVideoActivity activity){
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(IPublishVideoActivity activity){
        return new PublishVideoCancelDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        IPublishVideoActivity.onAlertCancelRelease(activity, dialog);
    }
}
