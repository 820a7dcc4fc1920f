/*
 * Forwards each click to the static CommunityFragment.onRetryClick with the fragment captured by
 * create and the clicked view; each create call builds a new listener.
 */
package com.bravero.module.info.fragment;

import android.view.View;

final class CommunityClickListener implements View.OnClickListener {
    private final CommunityFragment fragment;

    private CommunityClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CommunityFragment fragment) {
        return new CommunityClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CommunityFragment.onRetryClick(this.fragment, view);
    }

}
