package com.bravero.base;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.base.BaseResources uses (kind classes over
 * the one resource table).
 */
public final class BaseResources {
    private BaseResources() {
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int empty_view_stub = R.id.empty_view_stub;
        public static final int error_layout = R.id.error_layout;
        public static final int loading_layout = R.id.loading_layout;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int net_error = R.string.net_error;
    }
}
