/*
 * Click listener tied to one PaiKeActivity; every click is forwarded, view included, to the
 * activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PaiKeShareClickListener implements android.view.View.OnClickListener {
    private final PaiKeActivity activity;

    private PaiKeShareClickListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaiKeActivity activity) {
        return new PaiKeShareClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity keeps full control of the response; nothing is filtered or altered here.
        activity.onClick(v);
    }
}
