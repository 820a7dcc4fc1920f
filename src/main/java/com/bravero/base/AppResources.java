package com.bravero.base;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.base.AppResources uses (kind classes over
 * the one resource table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppDrawableResources {
        private AppDrawableResources() {
        }

        public static final int ic_live_avater = R.drawable.ic_live_avater;
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int iv_author = R.id.iv_author;
        public static final int iv_photo = R.id.iv_photo;
        public static final int tv_author = R.id.tv_author;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_title = R.id.tv_title;
    }
}
