/*
 * Moves focus into a LoginInputLayout's input field when its row is clicked; the clicked view is
 * not used.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginInputFocusClickListener implements OnClickListener {
    private final LoginInputLayout layout;

    private LoginInputFocusClickListener(LoginInputLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(LoginInputLayout layout) {
        return new LoginInputFocusClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        // If focus actually moves, the layout's onFocusChange then selects the bottom line and
        // shows the clear button.
        this.layout.editText.requestFocus();
    }
}
