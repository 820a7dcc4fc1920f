package com.bravero.common;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.common.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int btn_cancel = ResourceIds.of("id", "btn_cancel");
        public static final int btn_confirm = ResourceIds.of("id", "btn_confirm");
        public static final int common_divider_line = ResourceIds.of("id", "common_divider_line");
        public static final int content = ResourceIds.of("id", "content");
        public static final int edit = ResourceIds.of("id", "edit");
        public static final int negative = ResourceIds.of("id", "negative");
        public static final int positive = ResourceIds.of("id", "positive");
        public static final int root = ResourceIds.of("id", "root");
        public static final int title = ResourceIds.of("id", "title");
        public static final int tv_dialog_cancle = ResourceIds.of("id", "tv_dialog_cancle");
        public static final int tv_item_one = ResourceIds.of("id", "tv_item_one");
        public static final int tv_item_two = ResourceIds.of("id", "tv_item_two");
    }

    public static final class AppLayoutResources {
        private AppLayoutResources() {
        }

        public static final int dialog_content_normal = ResourceIds.of("layout", "dialog_content_normal");
        public static final int layout_dialog_alert = ResourceIds.of("layout", "layout_dialog_alert");
        public static final int layout_dialog_confirm = ResourceIds.of("layout", "layout_dialog_confirm");
        public static final int layout_dialog_edit_text_content = ResourceIds.of("layout", "layout_dialog_edit_text_content");
    }

    public static final class AppStyleResources {
        private AppStyleResources() {
        }

        public static final int BottomDialog = ResourceIds.of("style", "BottomDialog");
        public static final int BottomDialog_Animation = ResourceIds.of("style", "BottomDialog_Animation");
        public static final int dialog_view_theme = ResourceIds.of("style", "dialog_view_theme");
    }
}
