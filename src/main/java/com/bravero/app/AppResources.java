package com.bravero.app;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.app.AppResources uses (kind classes over
 * the one resource table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int progress_bar = R.id.progress_bar;
    }
}
