package com.bravero.base;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.base.BaseResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class BaseResources {
    private BaseResources() {
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int empty_view_stub = ResourceIds.of("id", "empty_view_stub");
        public static final int error_layout = ResourceIds.of("id", "error_layout");
        public static final int loading_layout = ResourceIds.of("id", "loading_layout");
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int net_error = ResourceIds.of("string", "net_error");
    }
}
