package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Moves focus into the layout's input field on each click, as a tap on its row does; the clicked
 * view is not used. Each create call returns a new instance.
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
        this.layout.editText.requestFocus();
    }
}
