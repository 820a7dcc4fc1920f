package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards each click, with the clicked view, to AuthCodeCountDownLayout.access$9300. Each create
 * call returns a new instance.
 */
final class AuthCodeFocusClickListener implements OnClickListener {
    private final AuthCodeCountDownLayout layout;

    private AuthCodeFocusClickListener(AuthCodeCountDownLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(AuthCodeCountDownLayout layout) {
        return new AuthCodeFocusClickListener(layout);
    }

    @Override
    public void onClick(View v) {
        AuthCodeCountDownLayout.access$9300(this.layout, v);
    }
}
