/*
 * Relays each click on a PhoneNumInputLayout's clear area to that layout's clear button.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class PhoneNumInputClearClickListener implements OnClickListener {
    private final PhoneNumInputLayout layout;

    private PhoneNumInputClearClickListener(PhoneNumInputLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(PhoneNumInputLayout layout) {
        return new PhoneNumInputClearClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        // performClick runs the listener bound to clearBtn in onFinishInflate, which empties the
        // input field.
        this.layout.clearBtn.performClick();
    }
}
