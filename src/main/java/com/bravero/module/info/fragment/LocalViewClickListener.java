/*
 * A click listener holding one LocalFragment. Every click sends that fragment and the clicked view
 * to LocalFragment._lambda$onCreateView$0, and the listener keeps no other state.
 */
package com.bravero.module.info.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class LocalViewClickListener implements OnClickListener {

    private final LocalFragment fragment;

    private LocalViewClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    public static OnClickListener create(LocalFragment fragment) {
        return new LocalViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        LocalFragment._lambda$onCreateView$0(fragment, view);
    }

}
