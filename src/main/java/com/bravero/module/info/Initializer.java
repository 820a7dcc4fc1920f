/*
 * Receives the UrlOpener init callback with a context and does nothing with it.
 */
package com.bravero.module.info;

import android.content.Context;

import com.bravero.urlopener.UrlOpener;

public class Initializer implements UrlOpener.InitListener {
    @Override
    public void onInit(Context context) {
    }
}
