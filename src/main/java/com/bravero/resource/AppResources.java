package com.bravero.resource;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.resource.AppResources uses (kind classes over
 * the one resource table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class string {
        private string() {
        }

        public static final int net_error = R.string.net_error;
    }
}
