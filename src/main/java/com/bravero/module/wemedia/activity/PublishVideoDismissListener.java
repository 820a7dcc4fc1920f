/*
 * On dialog dismissal, calls IPublishVideoActivity.onAlertViewRelease with the bound activity and
 * the dismissed dialog; it differs from PublishVideoCancelDismissListener only in which handler it
 * calls.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;

final class PublishVideoDismissListener implements DialogInterface.OnDismissListener{

    private final IPublishVideoActivity activity;

    private PublishVideoDismissListener(IPublishVideoActivity activity){
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(IPublishVideoActivity activity){
        return new PublishVideoDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        IPublishVideoActivity.onAlertViewRelease(activity, dialog);
    }
}
