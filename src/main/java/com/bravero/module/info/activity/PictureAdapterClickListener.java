/*
 * Click listener that ties one PictureAdapter to one item position; each click passes both, plus
 * the clicked view, to the static PictureAdapter.onItemClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class PictureAdapterClickListener implements View.OnClickListener {
    private final AskGovActivity.PictureAdapter adapter;
    /**
     * Final and set at creation, so it stays the position the listener was built for even if the
     * item later moves.
     */
    private final int position;

    private PictureAdapterClickListener(AskGovActivity.PictureAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }
    public static View.OnClickListener create(AskGovActivity.PictureAdapter adapter, int position) {
        return new PictureAdapterClickListener(adapter, position);
    }
    @Override
    public void onClick(View v) {
        AskGovActivity.PictureAdapter.onItemClick(adapter, position, v);
    }
}
