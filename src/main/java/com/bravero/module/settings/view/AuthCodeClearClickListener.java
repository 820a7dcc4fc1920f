package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Empties the layout's input field on each click, as its clear button does; the clicked view is
 * not used. Each create call returns a new instance.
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
        this.layout.editText.setText("");
    }
}
