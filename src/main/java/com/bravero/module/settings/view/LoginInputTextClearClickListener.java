/*
 * Empties a LoginInputLayout's input field on each click; bound to its clear button and also
 * reached through the clear area's relay.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginInputTextClearClickListener implements OnClickListener {
    private final LoginInputLayout layout;

    private LoginInputTextClearClickListener(LoginInputLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(LoginInputLayout layout) {
        return new LoginInputTextClearClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        // Setting empty text also notifies any TextWatcher added through addTextWatcher.
        this.layout.editText.setText("");
    }
}
