package com.bravero.res;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.res.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppLayoutResources {
        private AppLayoutResources() {
        }

        public static final int fragment_h5 = ResourceIds.of("layout", "fragment_h5");
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ArrowTextView = ResourceIds.array("ArrowTextView");
        public static final int ArrowTextView_arrowInHeight = ResourceIds.of("styleable", "ArrowTextView_arrowInHeight");
        public static final int ArrowTextView_arrowWidth = ResourceIds.of("styleable", "ArrowTextView_arrowWidth");
        public static final int ArrowTextView_bg = ResourceIds.of("styleable", "ArrowTextView_bg");
        public static final int ArrowTextView_textradius = ResourceIds.of("styleable", "ArrowTextView_textradius");
    }
}
