/*
 * Click listener that forwards each click, with its clicked view, to
 * LoginImgAuthCodeLayout.access$10600 for the layout given to create.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginImgAuthCodeAltClickListener implements OnClickListener {
    private final LoginImgAuthCodeLayout layout;

    private LoginImgAuthCodeAltClickListener(LoginImgAuthCodeLayout layout) {
        this.layout = layout;
    }

    /**
     * Each call returns a new instance bound to that layout.
     */
    public static OnClickListener create(LoginImgAuthCodeLayout layout) {
        return new LoginImgAuthCodeAltClickListener(layout);
    }

    @Override
    public void onClick(View v) {
        LoginImgAuthCodeLayout.access$10600(this.layout, v);
    }
}
