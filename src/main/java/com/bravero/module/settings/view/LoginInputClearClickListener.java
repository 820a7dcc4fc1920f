/*
 * Relays each click on a LoginInputLayout's clear area to that layout's clear button.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginInputClearClickListener implements OnClickListener {
    private final LoginInputLayout layout;

    private LoginInputClearClickListener(LoginInputLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(LoginInputLayout layout) {
        return new LoginInputClearClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        // performClick runs the listener bound to clearBtn in onFinishInflate, which empties the
        // input field.
        this.layout.clearBtn.performClick();
    }
}
