package com.bravero.app;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.app.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int progress_bar = ResourceIds.of("id", "progress_bar");
    }
}
