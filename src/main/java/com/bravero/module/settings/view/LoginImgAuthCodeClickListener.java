/*
 * Click listener that forwards each click, with its clicked view, to
 * LoginImgAuthCodeLayout.access$10500 for the layout given to create.
 */
package com.bravero.module.settings.view;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginImgAuthCodeClickListener implements OnClickListener {
    private final LoginImgAuthCodeLayout layout;

    private LoginImgAuthCodeClickListener(LoginImgAuthCodeLayout layout) {
        this.layout = layout;
    }

    /**
     * Each call returns a new instance bound to that layout.
     */
    public static OnClickListener create(LoginImgAuthCodeLayout layout) {
        return new LoginImgAuthCodeClickListener(layout);
    }

    @Override
    public void onClick(View v) {
        LoginImgAuthCodeLayout.access$10500(this.layout, v);
    }
}
