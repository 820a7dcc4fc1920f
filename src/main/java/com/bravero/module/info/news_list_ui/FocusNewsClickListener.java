/*
 * Adapts a FocusNewsFragment into a View.OnClickListener: each click is passed, with the clicked
 * view, to the fragment's static onNotLoginClick handler.
 */
package com.bravero.module.info.news_list_ui;

import android.view.View;

final class FocusNewsClickListener implements View.OnClickListener {
    private final FocusNewsFragment fragment;

    private FocusNewsClickListener(FocusNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FocusNewsFragment fragment) {
        return new FocusNewsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        FocusNewsFragment.onNotLoginClick(fragment, view);
    }
}
