/*
 * Click listener that calls the static DiscoverChannelCategoryListActivity.onBackClick, passing
 * the held activity explicitly along with the clicked view.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class DiscoverCategoryClickListener implements View.OnClickListener {
    private final DiscoverChannelCategoryListActivity activity;

    private DiscoverCategoryClickListener(DiscoverChannelCategoryListActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(DiscoverChannelCategoryListActivity activity) {
        return new DiscoverCategoryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        DiscoverChannelCategoryListActivity.onBackClick(activity, v);
    }
}
