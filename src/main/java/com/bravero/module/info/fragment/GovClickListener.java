/*
 * Sends each click to the static GovFragment.onRetryClick, passing the fragment captured by create
 * and the clicked view.
 */
package com.bravero.module.info.fragment;

import android.view.View;

final class GovClickListener implements View.OnClickListener {
    private final GovFragment fragment;

    private GovClickListener(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GovFragment fragment) {
        return new GovClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        GovFragment.onRetryClick(this.fragment, view);
    }

}
