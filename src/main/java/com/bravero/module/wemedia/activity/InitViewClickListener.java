/*
 * Click listener bound to one WeMediaChannelActivity that routes each click to
 * WeMediaChannelActivity.onBottomViewRightClick, passing that activity and the clicked view.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class InitViewClickListener implements View.OnClickListener {

    private final WeMediaChannelActivity activity;

    private InitViewClickListener(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    /**
     * Each call builds a new listener that holds a strong reference to the activity.
     */
    public static View.OnClickListener create(WeMediaChannelActivity activity){
        return new InitViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        WeMediaChannelActivity.onBottomViewRightClick(activity, v);
    }
}
