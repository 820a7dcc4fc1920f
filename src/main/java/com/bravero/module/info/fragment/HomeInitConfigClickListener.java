/*
 * A click listener bound to one HomeFragment. Each click passes the fragment and the clicked view
 * to HomeFragment._lambda$initConfig$6, and the listener keeps no state of its own.
 */
package com.bravero.module.info.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class HomeInitConfigClickListener implements OnClickListener {

    private final HomeFragment fragment;

    private HomeInitConfigClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static OnClickListener create(HomeFragment fragment) {
        return new HomeInitConfigClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        HomeFragment._lambda$initConfig$6(fragment, view);
    }

}
