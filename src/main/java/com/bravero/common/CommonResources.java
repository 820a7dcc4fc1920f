package com.bravero.common;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.common.CommonResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class CommonResources {
    private CommonResources() {
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int ic_more_collapse_new = ResourceIds.of("drawable", "ic_more_collapse_new");
        public static final int ic_more_expand_new = ResourceIds.of("drawable", "ic_more_expand_new");
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int iv_rank = ResourceIds.of("id", "iv_rank");
        public static final int rl_rank = ResourceIds.of("id", "rl_rank");
        public static final int tv_rank = ResourceIds.of("id", "tv_rank");
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int common_loading = ResourceIds.of("string", "common_loading");
    }
}
