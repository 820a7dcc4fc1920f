package com.bravero.common;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.common.CommonResources uses (kind classes over
 * the one resource table).
 */
public final class CommonResources {
    private CommonResources() {
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int iv_rank = R.id.iv_rank;
        public static final int rl_rank = R.id.rl_rank;
        public static final int tv_rank = R.id.tv_rank;
    }
}
