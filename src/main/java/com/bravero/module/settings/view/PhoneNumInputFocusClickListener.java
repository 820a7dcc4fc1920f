/*
 * Moves focus into a PhoneNumInputLayout's input field when its row is clicked; the clicked view
 * is not used.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class PhoneNumInputFocusClickListener implements OnClickListener {
    private final PhoneNumInputLayout layout;

    private PhoneNumInputFocusClickListener(PhoneNumInputLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(PhoneNumInputLayout layout) {
        return new PhoneNumInputFocusClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        // If focus actually moves, the layout's onFocusChange then shows the clear button.
        this.layout.editText.requestFocus();
    }
}
