package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards each click, with the clicked view, to AuthCodeCountDownLayout.access$8500. Each create
 * call returns a new instance.
 */
final class AuthCodeClearClickListener implements OnClickListener {
    private final AuthCodeCountDownLayout layout;

    private AuthCodeClearClickListener(AuthCodeCountDownLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(AuthCodeCountDownLayout layout) {
        return new AuthCodeClearClickListener(layout);
    }

    @Override
    public void onClick(View v) {
        AuthCodeCountDownLayout.access$8500(this.layout, v);
    }
}
