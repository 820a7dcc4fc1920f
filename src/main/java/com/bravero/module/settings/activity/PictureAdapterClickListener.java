/*
 * Click listener for one item of FeedbackActivity's PictureAdapter. create binds the adapter and
 * item position, and each click passes both, with the clicked view, to
 * PictureAdapter.onPictureItemClick.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PictureAdapterClickListener implements View.OnClickListener {

    private final FeedbackActivity.PictureAdapter adapter;
    /**
     * The position is fixed at creation, so if items shift later, clicks still report the position
     * the listener was built with.
     */
    private final int position;

    private PictureAdapterClickListener(FeedbackActivity.PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(FeedbackActivity.PictureAdapter adapter, int position) {
        return new PictureAdapterClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.PictureAdapter.onPictureItemClick(adapter, position, v);
    }
}
