package com.bravero.browser.foundation;

import android.view.ViewGroup;

/**
 * The views around a controller's web view: the container features put their views in.
 */
public class WebViewBaseUI {
    private final ViewGroup container;

    WebViewBaseUI(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
