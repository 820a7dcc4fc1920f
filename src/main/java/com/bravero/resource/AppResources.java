package com.bravero.resource;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.resource.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int font_setting_selector = ResourceIds.of("drawable", "font_setting_selector");
        public static final int share_already_collect_selector = ResourceIds.of("drawable", "share_already_collect_selector");
        public static final int share_circle_selector = ResourceIds.of("drawable", "share_circle_selector");
        public static final int share_collect_selector = ResourceIds.of("drawable", "share_collect_selector");
        public static final int share_create_poster_selector = ResourceIds.of("drawable", "share_create_poster_selector");
        public static final int share_download_selector = ResourceIds.of("drawable", "share_download_selector");
        public static final int share_more_selector = ResourceIds.of("drawable", "share_more_selector");
        public static final int share_qq_selector = ResourceIds.of("drawable", "share_qq_selector");
        public static final int share_qzone_selector = ResourceIds.of("drawable", "share_qzone_selector");
        public static final int share_report_selector = ResourceIds.of("drawable", "share_report_selector");
        public static final int share_save_pictures_selector = ResourceIds.of("drawable", "share_save_pictures_selector");
        public static final int share_system_selector = ResourceIds.of("drawable", "share_system_selector");
        public static final int share_weibo_selector = ResourceIds.of("drawable", "share_weibo_selector");
        public static final int share_weixin_selector = ResourceIds.of("drawable", "share_weixin_selector");
    }

    public static final class id {
        private id() {
        }

        public static final int recyclerView_bottom = ResourceIds.of("id", "recyclerView_bottom");
        public static final int recyclerView_top = ResourceIds.of("id", "recyclerView_top");
        public static final int tv_share_cancel = ResourceIds.of("id", "tv_share_cancel");
        public static final int tv_share_item = ResourceIds.of("id", "tv_share_item");
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_share_item = ResourceIds.of("layout", "layout_share_item");
        public static final int layout_share_show = ResourceIds.of("layout", "layout_share_show");
    }

    public static final class string {
        private string() {
        }

        public static final int copy_ok = ResourceIds.of("string", "copy_ok");
        public static final int copy_url = ResourceIds.of("string", "copy_url");
        public static final int net_error = ResourceIds.of("string", "net_error");
        public static final int settings_item_font_size = ResourceIds.of("string", "settings_item_font_size");
        public static final int share_circle = ResourceIds.of("string", "share_circle");
        public static final int share_collect = ResourceIds.of("string", "share_collect");
        public static final int share_collect_done = ResourceIds.of("string", "share_collect_done");
        public static final int share_create_poster = ResourceIds.of("string", "share_create_poster");
        public static final int share_download = ResourceIds.of("string", "share_download");
        public static final int share_more = ResourceIds.of("string", "share_more");
        public static final int share_qq = ResourceIds.of("string", "share_qq");
        public static final int share_qzone = ResourceIds.of("string", "share_qzone");
        public static final int share_report = ResourceIds.of("string", "share_report");
        public static final int share_weibo = ResourceIds.of("string", "share_weibo");
        public static final int share_weixin = ResourceIds.of("string", "share_weixin");
    }
}
