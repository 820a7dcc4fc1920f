package com.bravero.common.videosdk;

/**
 * The resource ids the video SDK classes use, grouped by kind; each is the id of the same name in the
 * app's resource table.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    /** Animations. */
    public static final class AnimIds {
        public static final int anim_slide_in = R.anim.anim_slide_in;
        public static final int anim_slide_out = R.anim.anim_slide_out;
    }

    /** Themes and window animation styles. */
    public static final class AnimStyleIds {
        public static final int DayModeTheme = R.style.DayModeTheme;
        public static final int dialog_slide_rightinout_animation = R.style.dialog_slide_rightinout_animation;
    }

    /** Colours. */
    public static final class ColorIds {
        public static final int btime_transparent_40percent = R.color.btime_transparent_40percent;
        public static final int btime_transparent_60percent = R.color.btime_transparent_60percent;
        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int color2 = R.color.color2;
        public static final int line_vertical = R.color.line_vertical;
        public static final int red = R.color.red;
        public static final int white = R.color.white;
        public static final int white_80percent = R.color.white_80percent;
    }

    /** Drawables. */
    public static final class DrawableIds {
        public static final int bg_explain = R.drawable.bg_explain;
        public static final int bg_offline_online = R.drawable.bg_offline_online;
        public static final int bg_product_nocorner_pop = R.drawable.bg_product_nocorner_pop;
        public static final int bg_product_pop = R.drawable.bg_product_pop;
        public static final int icon_offline = R.drawable.icon_offline;
        public static final int icon_online = R.drawable.icon_online;
        public static final int lightmanage = R.drawable.lightmanage;
        public static final int no_video = R.drawable.no_video;
        public static final int placeholder_w1_h1 = R.drawable.placeholder_w1_h1;
        public static final int video_fast = R.drawable.video_fast;
        public static final int video_rewind = R.drawable.video_rewind;
        public static final int volumemanage = R.drawable.volumemanage;
    }

    /** Layouts. */
    public static final class LayoutIds {
        public static final int activity_full_screen_player = R.layout.activity_full_screen_player;
        public static final int item_live_product = R.layout.item_live_product;
        public static final int item_touping_device = R.layout.item_touping_device;
        public static final int layout_video_fastforward_box = R.layout.layout_video_fastforward_box;
        public static final int layout_volumemanage_box = R.layout.layout_volumemanage_box;
        public static final int pop_product_list = R.layout.pop_product_list;
        public static final int touping_device_list_tip = R.layout.touping_device_list_tip;
    }

    /** Strings. */
    public static final class StringIds {
        public static final int connet_device = R.string.connet_device;
        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int dialog_button_confirm = R.string.dialog_button_confirm;
        public static final int edit_products_title = R.string.edit_products_title;
        public static final int explain = R.string.explain;
        public static final int go_buy = R.string.go_buy;
        public static final int no_connect_device = R.string.no_connect_device;
        public static final int online = R.string.online;
    }

    /** View ids. */
    public static final class WidgetIds {
        public static final int empty_layout = R.id.empty_layout;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_flag_online_offline = R.id.iv_flag_online_offline;
        public static final int iv_live_product = R.id.iv_live_product;
        public static final int iv_loading = R.id.iv_loading;
        public static final int line = R.id.line;
        public static final int ll_cancel_edit = R.id.ll_cancel_edit;
        public static final int loading_layout = R.id.loading_layout;
        public static final int no_net_layout = R.id.no_net_layout;
        public static final int placeholder_img = R.id.placeholder_img;
        public static final int progress_bar = R.id.progress_bar;
        public static final int recyclerProductList = R.id.recyclerProductList;
        public static final int recyclerview_device_list = R.id.recyclerview_device_list;
        public static final int rl_product_pop = R.id.rl_product_pop;
        public static final int rl_status = R.id.rl_status;
        public static final int tv_device = R.id.tv_device;
        public static final int tv_device_info = R.id.tv_device_info;
        public static final int tv_live_product_delete = R.id.tv_live_product_delete;
        public static final int tv_live_product_modify = R.id.tv_live_product_modify;
        public static final int tv_live_product_price = R.id.tv_live_product_price;
        public static final int tv_live_product_title = R.id.tv_live_product_title;
        public static final int tv_product_status = R.id.tv_product_status;
        public static final int video_current_position = R.id.video_current_position;
        public static final int video_duration = R.id.video_duration;
        public static final int video_player_view = R.id.video_player_view;
    }

    /** Dialog styles. */
    public static final class style {
        public static final int dialog_fade_animation = R.style.dialog_fade_animation;
        public static final int dialog_volumemanage_theme = R.style.dialog_volumemanage_theme;
    }
}
