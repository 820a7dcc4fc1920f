package com.bravero.module.live;

/**
 * The live module's resource ids under the names its code uses (kind classes over the R table).
 */
public final class LiveResources {
    private LiveResources() {
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int color2 = R.color.color2;
        public static final int color4 = R.color.color4;
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int normal_news_author_img_bg = R.drawable.normal_news_author_img_bg;
    }

    public static final class Id {
        private Id() {
        }

        public static final int comment_num = R.id.comment_num;
        public static final int del_img_container = R.id.del_img_container;
        public static final int iv_photo = R.id.iv_photo;
        public static final int ll_video_play = R.id.ll_video_play;
        public static final int news_source_txt = R.id.news_source_txt;
        public static final int oi_tag_icon = R.id.oi_tag_icon;
        public static final int oi_tag_text = R.id.oi_tag_text;
        public static final int over_image_tag = R.id.over_image_tag;
        public static final int play_num = R.id.play_num;
        public static final int reader_count_txt = R.id.reader_count_txt;
        public static final int share_img_container = R.id.share_img_container;
        public static final int stick_tv = R.id.stick_tv;
        public static final int title_txt = R.id.title_txt;
        public static final int tv_duration = R.id.tv_duration;
        public static final int update_time_txt = R.id.update_time_txt;
        public static final int user_img = R.id.user_img;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
        public static final int vo_action_id_delete = R.id.vo_action_id_delete;
        public static final int vo_action_id_share = R.id.vo_action_id_share;
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int item_vo_right_image = R.layout.item_vo_right_image;
    }

    public static final class LiveColorResources {
        private LiveColorResources() {
        }

        public static final int btime_transparent_40percent = R.color.btime_transparent_40percent;
        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int color1 = R.color.color1;
        public static final int color2 = R.color.color2;
        public static final int color4 = R.color.color4;
        public static final int color5 = R.color.color5;
    }

    public static final class LiveDrawableResources {
        private LiveDrawableResources() {
        }

        public static final int btn_gray_bg = R.drawable.btn_gray_bg;
        public static final int btn_yellow_bg = R.drawable.btn_yellow_bg;
        public static final int live_device_btn__useless_bg = R.drawable.live_device_btn__useless_bg;
        public static final int live_device_btn_bg = R.drawable.live_device_btn_bg;
    }

    public static final class LiveIdResources {
        private LiveIdResources() {
        }

        public static final int device_add_date = R.id.device_add_date;
        public static final int device_name = R.id.device_name;
        public static final int device_unbund = R.id.device_unbund;
        public static final int device_use = R.id.device_use;
        public static final int live_end = R.id.live_end;
        public static final int live_view = R.id.live_view;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
        public static final int vo_action_id_device_unbind = R.id.vo_action_id_device_unbind;
        public static final int vo_action_id_device_use = R.id.vo_action_id_device_use;
        public static final int vo_action_id_live_view = R.id.vo_action_id_live_view;
        public static final int vo_action_id_stop_live = R.id.vo_action_id_stop_live;
    }

    public static final class LiveLayoutResources {
        private LiveLayoutResources() {
        }

        public static final int layout_my_live_device_item = R.layout.layout_my_live_device_item;
        public static final int live_section_content_single_item = R.layout.live_section_content_single_item;
        public static final int rv_item_live_palyback = R.layout.rv_item_live_palyback;
    }

    public static final class color {
        private color() {
        }

        public static final int c13 = R.color.c13;
        public static final int color10 = R.color.color10;
        public static final int color11 = R.color.color11;
        public static final int color2 = R.color.color2;
        public static final int color4 = R.color.color4;
        public static final int color6 = R.color.color6;
        public static final int color9 = R.color.color9;
        public static final int white = R.color.white;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int d3 = R.dimen.d3;
        public static final int d4 = R.dimen.d4;
        public static final int d5 = R.dimen.d5;
        public static final int seekbar_padding = R.dimen.seekbar_padding;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int background_list_item = R.drawable.background_list_item;
        public static final int background_list_item_gray = R.drawable.background_list_item_gray;
        public static final int btn_blue_bg = R.drawable.btn_blue_bg;
        public static final int btn_book_n = R.drawable.btn_book_n;
        public static final int btn_book_p = R.drawable.btn_book_p;
        public static final int btn_gray_bg = R.drawable.btn_gray_bg;
        public static final int btn_red_bg = R.drawable.btn_red_bg;
        public static final int comment_avatar = R.drawable.comment_avatar;
        public static final int default_topic_image = R.drawable.default_topic_image;
        public static final int divider = R.drawable.divider;
        public static final int ic_action_back_black = R.drawable.ic_action_back_black;
        public static final int ic_action_back_white = R.drawable.ic_action_back_white;
        public static final int ic_comment = R.drawable.ic_comment;
        public static final int ic_danmu = R.drawable.ic_danmu;
        public static final int ic_hoster_yellow = R.drawable.ic_hoster_yellow;
        public static final int ic_live_avater = R.drawable.ic_live_avater;
        public static final int icon_flashlight_off = R.drawable.icon_flashlight_off;
        public static final int icon_flashlight_on = R.drawable.icon_flashlight_on;
        public static final int icon_micro_off = R.drawable.icon_micro_off;
        public static final int icon_micro_on = R.drawable.icon_micro_on;
        public static final int icon_mute_off = R.drawable.icon_mute_off;
        public static final int icon_mute_on = R.drawable.icon_mute_on;
        public static final int icon_share_black = R.drawable.icon_share_black;
        public static final int icon_share_white = R.drawable.icon_share_white;
        public static final int icon_zb_jx = R.drawable.icon_zb_jx;
        public static final int icon_zb_jx_1 = R.drawable.icon_zb_jx_1;
        public static final int icon_zb_jx_off = R.drawable.icon_zb_jx_off;
        public static final int live_anchorinfo_button_bg2 = R.drawable.live_anchorinfo_button_bg2;
        public static final int live_anchorinfo_button_bg_new = R.drawable.live_anchorinfo_button_bg_new;
        public static final int live_scene_item_portrait_border = R.drawable.live_scene_item_portrait_border;
        public static final int live_status_bg1 = R.drawable.live_status_bg1;
        public static final int live_status_bg2 = R.drawable.live_status_bg2;
        public static final int live_status_bg3 = R.drawable.live_status_bg3;
        public static final int live_watch_count_icon = R.drawable.live_watch_count_icon;
        public static final int live_watch_count_icon2 = R.drawable.live_watch_count_icon2;
        public static final int live_watch_count_icon3 = R.drawable.live_watch_count_icon3;
        public static final int normal_news_author_img_bg = R.drawable.normal_news_author_img_bg;
        public static final int placeholder_w2_h1 = R.drawable.placeholder_w2_h1;
        public static final int resolution_list_item_border = R.drawable.resolution_list_item_border;
        public static final int topic_head_backimage = R.drawable.topic_head_backimage;
        public static final int zb_icon_live = R.drawable.zb_icon_live;
        public static final int zb_icon_playback = R.drawable.zb_icon_playback;
    }

    public static final class id {
        private id() {
        }

        public static final int app_bar_layout = R.id.app_bar_layout;
        public static final int author_layout = R.id.author_layout;
        public static final int btn_action = R.id.btn_action;
        public static final int btn_join = R.id.btn_join;
        public static final int btn_share = R.id.btn_share;
        public static final int clickable = R.id.clickable;
        public static final int close_live = R.id.close_live;
        public static final int collection_view = R.id.collection_view;
        public static final int column_bg_image = R.id.column_bg_image;
        public static final int column_detail_toolbar_layout = R.id.column_detail_toolbar_layout;
        public static final int column_sub = R.id.column_sub;
        public static final int comment_area = R.id.comment_area;
        public static final int container_banner = R.id.container_banner;
        public static final int container_hoster = R.id.container_hoster;
        public static final int container_live = R.id.container_live;
        public static final int container_user = R.id.container_user;
        public static final int container_video = R.id.container_video;
        public static final int error_layout = R.id.error_layout;
        public static final int et_product_link = R.id.et_product_link;
        public static final int et_product_name = R.id.et_product_name;
        public static final int et_product_price = R.id.et_product_price;
        public static final int favor_layout = R.id.favor_layout;
        public static final int fragment_stub = R.id.fragment_stub;
        public static final int full_screen = R.id.full_screen;
        public static final int iv_author = R.id.iv_author;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_beauty_face = R.id.iv_beauty_face;
        public static final int iv_camera = R.id.iv_camera;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_danmu = R.id.iv_danmu;
        public static final int iv_flashlight = R.id.iv_flashlight;
        public static final int iv_header = R.id.iv_header;
        public static final int iv_micro = R.id.iv_micro;
        public static final int iv_mirror = R.id.iv_mirror;
        public static final int iv_mute = R.id.iv_mute;
        public static final int iv_photo = R.id.iv_photo;
        public static final int iv_photo1 = R.id.iv_photo1;
        public static final int iv_photo2 = R.id.iv_photo2;
        public static final int iv_photo3 = R.id.iv_photo3;
        public static final int iv_play_icon = R.id.iv_play_icon;
        public static final int iv_record_shopping_bag = R.id.iv_record_shopping_bag;
        public static final int iv_status = R.id.iv_status;
        public static final int iv_topic = R.id.iv_topic;
        public static final int layout_back = R.id.layout_back;
        public static final int layout_rank_hosts = R.id.layout_rank_hosts;
        public static final int layout_topics = R.id.layout_topics;
        public static final int left_layout = R.id.left_layout;
        public static final int like_icon = R.id.like_icon;
        public static final int like_num = R.id.like_num;
        public static final int like_one = R.id.like_one;
        public static final int like_three = R.id.like_three;
        public static final int like_two = R.id.like_two;
        public static final int live_category_item_img = R.id.live_category_item_img;
        public static final int live_category_item_title = R.id.live_category_item_title;
        public static final int live_text = R.id.live_text;
        public static final int live_title = R.id.live_title;
        public static final int loading_layout = R.id.loading_layout;
        public static final int mainview = R.id.mainview;
        public static final int meiyan_area = R.id.meiyan_area;
        public static final int meiyan_icon = R.id.meiyan_icon;
        public static final int meiyan_seekbar = R.id.meiyan_seekbar;
        public static final int meiyan_seekbar_bg_v = R.id.meiyan_seekbar_bg_v;
        public static final int menu_scan_code = R.id.menu_scan_code;
        public static final int moretools_area = R.id.moretools_area;
        public static final int mute_btn = R.id.mute_btn;
        public static final int net_speed_error_iv = R.id.net_speed_error_iv;
        public static final int net_txt = R.id.net_txt;
        public static final int placeholder_layout = R.id.placeholder_layout;
        public static final int placeholder_toolbar = R.id.placeholder_toolbar;
        public static final int play_pause = R.id.play_pause;
        public static final int progress_bar = R.id.progress_bar;
        public static final int recording_note = R.id.recording_note;
        public static final int recyclerView = R.id.recyclerView;
        public static final int report_auth = R.id.report_auth;
        public static final int resolution = R.id.resolution;
        public static final int resolution_list = R.id.resolution_list;
        public static final int root = R.id.root;
        public static final int seekbar_progress_tv = R.id.seekbar_progress_tv;
        public static final int sender_info = R.id.sender_info;
        public static final int share_area = R.id.share_area;
        public static final int sub_area = R.id.sub_area;
        public static final int subscribe_btn = R.id.subscribe_btn;
        public static final int subscribe_num = R.id.subscribe_num;
        public static final int subtitle_item = R.id.subtitle_item;
        public static final int time_elapsed = R.id.time_elapsed;
        public static final int time_remains = R.id.time_remains;
        public static final int time_text = R.id.time_text;
        public static final int title_edit_img = R.id.title_edit_img;
        public static final int title_text = R.id.title_text;
        public static final int toolbar_title = R.id.toolbar_title;
        public static final int topic_name = R.id.topic_name;
        public static final int topic_num = R.id.topic_num;
        public static final int topic_one = R.id.topic_one;
        public static final int topic_three = R.id.topic_three;
        public static final int topic_two = R.id.topic_two;
        public static final int tv_add_products_title = R.id.tv_add_products_title;
        public static final int tv_author = R.id.tv_author;
        public static final int tv_beauty_face = R.id.tv_beauty_face;
        public static final int tv_camera = R.id.tv_camera;
        public static final int tv_comments = R.id.tv_comments;
        public static final int tv_confirm_add = R.id.tv_confirm_add;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_danmu = R.id.tv_danmu;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_flashlight = R.id.tv_flashlight;
        public static final int tv_hoster = R.id.tv_hoster;
        public static final int tv_hoster_content = R.id.tv_hoster_content;
        public static final int tv_live_finish = R.id.tv_live_finish;
        public static final int tv_live_video_backup = R.id.tv_live_video_backup;
        public static final int tv_location = R.id.tv_location;
        public static final int tv_micro = R.id.tv_micro;
        public static final int tv_mirror = R.id.tv_mirror;
        public static final int tv_mute = R.id.tv_mute;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_product_link = R.id.tv_product_link;
        public static final int tv_product_price = R.id.tv_product_price;
        public static final int tv_scene = R.id.tv_scene;
        public static final int tv_scene_content = R.id.tv_scene_content;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_stream = R.id.tv_stream;
        public static final int tv_stream_content = R.id.tv_stream_content;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_product_name = R.id.tv_title_product_name;
        public static final int tv_upload_product_pic = R.id.tv_upload_product_pic;
        public static final int tv_zan_count = R.id.tv_zan_count;
        public static final int user_area = R.id.user_area;
        public static final int user_img = R.id.user_img;
        public static final int user_name = R.id.user_name;
        public static final int user_page_tab_layout = R.id.user_page_tab_layout;
        public static final int user_viewpager = R.id.user_viewpager;
        public static final int video_player = R.id.video_player;
        public static final int vo_action_id_banner_click = R.id.vo_action_id_banner_click;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
        public static final int vo_action_id_headerView_click = R.id.vo_action_id_headerView_click;
        public static final int vo_action_id_long_click = R.id.vo_action_id_long_click;
        public static final int vo_action_id_page_selected = R.id.vo_action_id_page_selected;
        public static final int vo_action_id_play_icon_click = R.id.vo_action_id_play_icon_click;
        public static final int vo_action_id_scroll_out_screen = R.id.vo_action_id_scroll_out_screen;
        public static final int vo_action_id_share = R.id.vo_action_id_share;
        public static final int vo_action_id_show_img = R.id.vo_action_id_show_img;
        public static final int vo_action_id_show_profile_dialog = R.id.vo_action_id_show_profile_dialog;
        public static final int vo_action_id_stop_action = R.id.vo_action_id_stop_action;
        public static final int vo_action_id_video_player_click = R.id.vo_action_id_video_player_click;
        public static final int watch_and_like = R.id.watch_and_like;
        public static final int watch_num = R.id.watch_num;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_add_products = R.layout.activity_add_products;
        public static final int activity_live_topic = R.layout.activity_live_topic;
        public static final int activity_live_topic_event = R.layout.activity_live_topic_event;
        public static final int activity_record_short_video = R.layout.activity_record_short_video;
        public static final int chat_item = R.layout.chat_item;
        public static final int fragment_my_live_device = R.layout.fragment_my_live_device;
        public static final int layout_live_scene_lanscape = R.layout.layout_live_scene_lanscape;
        public static final int layout_live_show_video = R.layout.layout_live_show_video;
        public static final int live_finish_layout = R.layout.live_finish_layout;
        public static final int live_header_categoty_item = R.layout.live_header_categoty_item;
        public static final int live_list_banner_item1 = R.layout.live_list_banner_item1;
        public static final int live_list_rank_header = R.layout.live_list_rank_header;
        public static final int live_panel_base = R.layout.live_panel_base;
        public static final int live_program_item = R.layout.live_program_item;
        public static final int live_topic_item = R.layout.live_topic_item;
        public static final int player_dialog_moretools = R.layout.player_dialog_moretools;
        public static final int player_net_info = R.layout.player_net_info;
        public static final int player_net_info_viewer = R.layout.player_net_info_viewer;
        public static final int player_subtitle_item = R.layout.player_subtitle_item;
        public static final int player_viewerinfo = R.layout.player_viewerinfo;
        public static final int record_back_toolbar_layout = R.layout.record_back_toolbar_layout;
        public static final int recorder_bottom_tools = R.layout.recorder_bottom_tools;
        public static final int recording_info = R.layout.recording_info;
        public static final int rv_item_live = R.layout.rv_item_live;
        public static final int rv_item_live_topic = R.layout.rv_item_live_topic;
        public static final int video_resolution_popmenu = R.layout.video_resolution_popmenu;
        public static final int video_scene_popmenu = R.layout.video_scene_popmenu;
        public static final int video_view_decorator_favor = R.layout.video_view_decorator_favor;
        public static final int view_channel_group = R.layout.view_channel_group;
    }

    public static final class menu {
        private menu() {
        }

        public static final int menu_share = R.menu.menu_share;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int icon_zb_meiyan = R.mipmap.icon_zb_meiyan;
        public static final int icon_zb_meiyan_off = R.mipmap.icon_zb_meiyan_off;
        public static final int icon_zb_pause = R.mipmap.icon_zb_pause;
        public static final int icon_zb_play = R.mipmap.icon_zb_play;
        public static final int icon_zb_player_enlarge = R.mipmap.icon_zb_player_enlarge;
        public static final int icon_zb_player_mute = R.mipmap.icon_zb_player_mute;
        public static final int icon_zb_player_narrow = R.mipmap.icon_zb_player_narrow;
        public static final int icon_zb_player_voice = R.mipmap.icon_zb_player_voice;
    }

    public static final class string {
        private string() {
        }

        public static final int add_products = R.string.add_products;
        public static final int book = R.string.book;
        public static final int book_cancel = R.string.book_cancel;
        public static final int book_failed = R.string.book_failed;
        public static final int book_live = R.string.book_live;
        public static final int book_success = R.string.book_success;
        public static final int booked = R.string.booked;
        public static final int close_beauty_face = R.string.close_beauty_face;
        public static final int collect_fail = R.string.collect_fail;
        public static final int collect_success = R.string.collect_success;
        public static final int comment_open = R.string.comment_open;
        public static final int commit_btn_txt = R.string.commit_btn_txt;
        public static final int danmu_open = R.string.danmu_open;
        public static final int device_not_living = R.string.device_not_living;
        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int fans_template = R.string.fans_template;
        public static final int flashlight_off = R.string.flashlight_off;
        public static final int flashlight_on = R.string.flashlight_on;
        public static final int hoster_name_template = R.string.hoster_name_template;
        public static final int html_product_link = R.string.html_product_link;
        public static final int html_product_name = R.string.html_product_name;
        public static final int html_product_pic = R.string.html_product_pic;
        public static final int html_product_price = R.string.html_product_price;
        public static final int live_recommend_follow = R.string.live_recommend_follow;
        public static final int live_recommend_host = R.string.live_recommend_host;
        public static final int living = R.string.living;
        public static final int micro_off = R.string.micro_off;
        public static final int micro_on = R.string.micro_on;
        public static final int mirror_off = R.string.mirror_off;
        public static final int mirror_on = R.string.mirror_on;
        public static final int mute_off = R.string.mute_off;
        public static final int mute_on = R.string.mute_on;
        public static final int net_error = R.string.net_error;
        public static final int open_beauty_face = R.string.open_beauty_face;
        public static final int open_only_hoster = R.string.open_only_hoster;
        public static final int playback = R.string.playback;
        public static final int subject = R.string.subject;
    }

    public static final class style {
        private style() {
        }

        public static final int dialog_fade_animation = R.style.dialog_fade_animation;
        public static final int picture_default_style = R.style.picture_default_style;
    }
}
