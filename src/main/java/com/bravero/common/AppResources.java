package com.bravero.common;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.common.AppResources uses (kind classes over
 * the one resource table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int common_divider_line = R.id.common_divider_line;
        public static final int content = R.id.content;
        public static final int root = R.id.root;
        public static final int title = R.id.title;
    }

    public static final class AppStyleResources {
        private AppStyleResources() {
        }

        public static final int dialog_view_theme = R.style.dialog_view_theme;
    }
}
