package com.bravero.base;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.base.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppDrawableResources {
        private AppDrawableResources() {
        }

        public static final int ic_live_avater = ResourceIds.of("drawable", "ic_live_avater");
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int iv_author = ResourceIds.of("id", "iv_author");
        public static final int iv_photo = ResourceIds.of("id", "iv_photo");
        public static final int tv_author = ResourceIds.of("id", "tv_author");
        public static final int tv_count = ResourceIds.of("id", "tv_count");
        public static final int tv_status = ResourceIds.of("id", "tv_status");
        public static final int tv_title = ResourceIds.of("id", "tv_title");
    }
}
