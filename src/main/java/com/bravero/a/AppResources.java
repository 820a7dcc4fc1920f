package com.bravero.a;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.a.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppDrawableResources {
        private AppDrawableResources() {
        }

        public static final int ic_default_dot = ResourceIds.of("drawable", "ic_default_dot");
        public static final int ic_selected_dot = ResourceIds.of("drawable", "ic_selected_dot");
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int index = ResourceIds.of("id", "index");
        public static final int loopRecyclerViewPager = ResourceIds.of("id", "loopRecyclerViewPager");
        public static final int recyclerViewPager = ResourceIds.of("id", "recyclerViewPager");
        public static final int view_cut_off = ResourceIds.of("id", "view_cut_off");
        public static final int viewpager_container = ResourceIds.of("id", "viewpager_container");
    }

    public static final class AppLayoutResources {
        private AppLayoutResources() {
        }

        public static final int recycler_view_pager_vo = ResourceIds.of("layout", "recycler_view_pager_vo");
        public static final int recycler_view_pager_vo2 = ResourceIds.of("layout", "recycler_view_pager_vo2");
        public static final int space = ResourceIds.of("layout", "space");
    }
}
