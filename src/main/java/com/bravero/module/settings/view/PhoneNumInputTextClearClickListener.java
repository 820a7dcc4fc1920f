/*
 * Empties a PhoneNumInputLayout's input field on each click; bound to its clear button and also
 * reached through the clear area's relay.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class PhoneNumInputTextClearClickListener implements OnClickListener {
    private final PhoneNumInputLayout layout;

    private PhoneNumInputTextClearClickListener(PhoneNumInputLayout layout) {
        this.layout = layout;
    }

    public static OnClickListener create(PhoneNumInputLayout layout) {
        return new PhoneNumInputTextClearClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        // Setting empty text also notifies any TextWatcher added through addTextWatcher.
        this.layout.editText.setText("");
    }
}
