/*
 * A click listener bound to one HomeFragment. Each click forwards the fragment and the clicked
 * view to HomeFragment._lambda$onCreateView$4, and the listener holds no state beyond the
 * fragment.
 */
package com.bravero.module.info.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class HomeSettingsClickListener implements OnClickListener {

    private final HomeFragment fragment;

    private HomeSettingsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static OnClickListener create(HomeFragment fragment) {
        return new HomeSettingsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        HomeFragment._lambda$onCreateView$4(fragment, view);
    }

}
