package com.bravero.module.info;

/**
 * The info module's resource ids under the names its code uses (kind classes over the R table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class Anim {
        private Anim() {
        }

        public static final int anim_miniplayer_in = R.anim.anim_miniplayer_in;
        public static final int anim_miniplayer_out = R.anim.anim_miniplayer_out;
    }

    public static final class AnimRes {
        private AnimRes() {
        }

        public static final int anim_slide_in = R.anim.anim_slide_in;
        public static final int anim_slide_out = R.anim.anim_slide_out;
        public static final int digg_click_scale = R.anim.digg_click_scale;
    }

    public static final class AttrRes {
        private AttrRes() {
        }

        public static final int MultiThemeToolbarNavIcon = R.attr.MultiThemeToolbarNavIcon;
        public static final int color2 = R.attr.color2;
        public static final int color4 = R.attr.color4;
    }

    public static final class Color2 {
        private Color2() {
        }

        public static final int bg_follow = R.color.bg_follow;
        public static final int btime_black = R.color.btime_black;
        public static final int btime_transparent_40percent = R.color.btime_transparent_40percent;
        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int c1 = R.color.c1;
        public static final int c5 = R.color.c5;
        public static final int c6 = R.color.c6;
        public static final int c_red = R.color.c_red;
        public static final int color1 = R.color.color1;
        public static final int color14 = R.color.color14;
        public static final int color3 = R.color.color3;
        public static final int color7 = R.color.color7;
        public static final int color9 = R.color.color9;
        public static final int comment_hint = R.color.comment_hint;
        public static final int invite_pop_centain = R.color.invite_pop_centain;
        public static final int video_list_color = R.color.video_list_color;
        public static final int white = R.color.white;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int bg_time_account = R.color.bg_time_account;
        public static final int btime_transparent_40percent = R.color.btime_transparent_40percent;
        public static final int btime_transparent_60percent = R.color.btime_transparent_60percent;
        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int c1 = R.color.c1;
        public static final int c2 = R.color.c2;
        public static final int c5 = R.color.c5;
        public static final int color1 = R.color.color1;
        public static final int color14 = R.color.color14;
        public static final int color2 = R.color.color2;
        public static final int color4 = R.color.color4;
        public static final int color5 = R.color.color5;
        public static final int color6 = R.color.color6;
        public static final int color7 = R.color.color7;
        public static final int red = R.color.red;
        public static final int white = R.color.white;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int background_qipao_more = R.drawable.background_qipao_more;
        public static final int bg_add_channel = R.drawable.bg_add_channel;
        public static final int bg_banner_indicator = R.drawable.bg_banner_indicator;
        public static final int bg_banner_indicator_press = R.drawable.bg_banner_indicator_press;
        public static final int bg_discover_more = R.drawable.bg_discover_more;
        public static final int bg_feedback_picture_dash = R.drawable.bg_feedback_picture_dash;
        public static final int bg_feedback_picture_stroke = R.drawable.bg_feedback_picture_stroke;
        public static final int bg_follow = R.drawable.bg_follow;
        public static final int bg_follow_new = R.drawable.bg_follow_new;
        public static final int bg_followed = R.drawable.bg_followed;
        public static final int bg_followed_new = R.drawable.bg_followed_new;
        public static final int bg_have_attention = R.drawable.bg_have_attention;
        public static final int bg_not_attention = R.drawable.bg_not_attention;
        public static final int bg_notadd_channel = R.drawable.bg_notadd_channel;
        public static final int bg_viewpager_dot = R.drawable.bg_viewpager_dot;
        public static final int bg_viewpager_dot_press = R.drawable.bg_viewpager_dot_press;
        public static final int bottom_comment_zan = R.drawable.bottom_comment_zan;
        public static final int bottom_comment_zan_clicked = R.drawable.bottom_comment_zan_clicked;
        public static final int channel_city_expand = R.drawable.channel_city_expand;
        public static final int channel_city_up = R.drawable.channel_city_up;
        public static final int channel_rounded_corner_disable = R.drawable.channel_rounded_corner_disable;
        public static final int channel_rounded_corner_edit_disable = R.drawable.channel_rounded_corner_edit_disable;
        public static final int channel_rounded_corner_edit_enable = R.drawable.channel_rounded_corner_edit_enable;
        public static final int channel_rounded_corner_enable = R.drawable.channel_rounded_corner_enable;
        public static final int city_localtion_normal = R.drawable.city_localtion_normal;
        public static final int collapse_channel_date = R.drawable.collapse_channel_date;
        public static final int comment_avatar = R.drawable.comment_avatar;
        public static final int expand_channel_date = R.drawable.expand_channel_date;
        public static final int ic_action_back_black = R.drawable.ic_action_back_black;
        public static final int ic_action_back_white = R.drawable.ic_action_back_white;
        public static final int ic_actionbar_down_arrow = R.drawable.ic_actionbar_down_arrow;
        public static final int ic_attention_user = R.drawable.ic_attention_user;
        public static final int ic_attention_user_ok = R.drawable.ic_attention_user_ok;
        public static final int ic_play = R.drawable.ic_play;
        public static final int ic_video_like = R.drawable.ic_video_like;
        public static final int ic_video_like_done = R.drawable.ic_video_like_done;
        public static final int icon_city_location = R.drawable.icon_city_location;
        public static final int icon_picture_add = R.drawable.icon_picture_add;
        public static final int live_mini_player_close_btn = R.drawable.live_mini_player_close_btn;
        public static final int local_city_select = R.drawable.local_city_select;
        public static final int mini_player_mask = R.drawable.mini_player_mask;
        public static final int normal_news_author_img_bg = R.drawable.normal_news_author_img_bg;
        public static final int placeholder_common_no_data = R.drawable.placeholder_common_no_data;
        public static final int placeholder_w16_h9_large = R.drawable.placeholder_w16_h9_large;
        public static final int placeholder_w16_h9_small = R.drawable.placeholder_w16_h9_small;
        public static final int placeholder_w2_h1 = R.drawable.placeholder_w2_h1;
        public static final int placeholder_w8_h5 = R.drawable.placeholder_w8_h5;
        public static final int play = R.drawable.play;
        public static final int shape_ask_gov_submit_gray_btn = R.drawable.shape_ask_gov_submit_gray_btn;
        public static final int shape_ask_gov_submit_red_btn = R.drawable.shape_ask_gov_submit_red_btn;
        public static final int shape_btv_column_indicator = R.drawable.shape_btv_column_indicator;
        public static final int shape_channel_choose_button = R.drawable.shape_channel_choose_button;
        public static final int shape_channel_no_choose_button = R.drawable.shape_channel_no_choose_button;
        public static final int shape_sign_date_red_bg = R.drawable.shape_sign_date_red_bg;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int activity_status = R.id.activity_status;
        public static final int adsorption_relayout = R.id.adsorption_relayout;
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int bottomBar = R.id.bottomBar;
        public static final int btv_icon = R.id.btv_icon;
        public static final int btv_name = R.id.btv_name;
        public static final int cardview = R.id.cardview;
        public static final int channel_video_area = R.id.channel_video_area;
        public static final int city_collection_view = R.id.city_collection_view;
        public static final int city_name = R.id.city_name;
        public static final int cmt_count_red_tv = R.id.cmt_count_red_tv;
        public static final int cmt_detail = R.id.cmt_detail;
        public static final int cmt_scroll = R.id.cmt_scroll;
        public static final int collection_view = R.id.collection_view;
        public static final int comment = R.id.comment;
        public static final int comment_delete = R.id.comment_delete;
        public static final int comment_more_tv = R.id.comment_more_tv;
        public static final int comment_num = R.id.comment_num;
        public static final int comment_plus_num = R.id.comment_plus_num;
        public static final int common_divider_line = R.id.common_divider_line;
        public static final int container_start_live = R.id.container_start_live;
        public static final int content_area = R.id.content_area;
        public static final int content_fragment = R.id.content_fragment;
        public static final int ctv_index = R.id.ctv_index;
        public static final int del_img_container = R.id.del_img_container;
        public static final int editer = R.id.editer;
        public static final int editor = R.id.editor;
        public static final int error_layout = R.id.error_layout;
        public static final int et_content = R.id.et_content;
        public static final int et_title = R.id.et_title;
        public static final int expand_collapse_btn = R.id.expand_collapse_btn;
        public static final int expand_view = R.id.expand_view;
        public static final int expandable_text = R.id.expandable_text;
        public static final int fl_container = R.id.fl_container;
        public static final int fl_detail_container = R.id.fl_detail_container;
        public static final int fl_favourite_container = R.id.fl_favourite_container;
        public static final int fl_fragment_channel_detail = R.id.fl_fragment_channel_detail;
        public static final int fl_fragment_container = R.id.fl_fragment_container;
        public static final int focus_news_img = R.id.focus_news_img;
        public static final int fragment_container = R.id.fragment_container;
        public static final int fragment_stub = R.id.fragment_stub;
        public static final int giv_photo = R.id.giv_photo;
        public static final int go_top_btn = R.id.go_top_btn;
        public static final int img_1 = R.id.img_1;
        public static final int img_2 = R.id.img_2;
        public static final int img_3 = R.id.img_3;
        public static final int imgs_count = R.id.imgs_count;
        public static final int is_fold = R.id.is_fold;
        public static final int item_click = R.id.item_click;
        public static final int iv_add_picture = R.id.iv_add_picture;
        public static final int iv_advert = R.id.iv_advert;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_btv_column_abstract = R.id.iv_btv_column_abstract;
        public static final int iv_change_left = R.id.iv_change_left;
        public static final int iv_change_right = R.id.iv_change_right;
        public static final int iv_channel_icon = R.id.iv_channel_icon;
        public static final int iv_collect = R.id.iv_collect;
        public static final int iv_comment = R.id.iv_comment;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_current_play = R.id.iv_current_play;
        public static final int iv_delete_picture = R.id.iv_delete_picture;
        public static final int iv_expand_coll = R.id.iv_expand_coll;
        public static final int iv_explore = R.id.iv_explore;
        public static final int iv_gov_aff_icon = R.id.iv_gov_aff_icon;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_img_1 = R.id.iv_img_1;
        public static final int iv_img_2 = R.id.iv_img_2;
        public static final int iv_img_3 = R.id.iv_img_3;
        public static final int iv_img_4 = R.id.iv_img_4;
        public static final int iv_is_like = R.id.iv_is_like;
        public static final int iv_item_left = R.id.iv_item_left;
        public static final int iv_item_left_image = R.id.iv_item_left_image;
        public static final int iv_item_right_image = R.id.iv_item_right_image;
        public static final int iv_left_icon = R.id.iv_left_icon;
        public static final int iv_like = R.id.iv_like;
        public static final int iv_menu_item_logo = R.id.iv_menu_item_logo;
        public static final int iv_menu_overflow = R.id.iv_menu_overflow;
        public static final int iv_no_video = R.id.iv_no_video;
        public static final int iv_photo = R.id.iv_photo;
        public static final int iv_placeholder_network_error = R.id.iv_placeholder_network_error;
        public static final int iv_plus = R.id.iv_plus;
        public static final int iv_score = R.id.iv_score;
        public static final int iv_share = R.id.iv_share;
        public static final int iv_share_hot_news = R.id.iv_share_hot_news;
        public static final int iv_show_like = R.id.iv_show_like;
        public static final int iv_start_live = R.id.iv_start_live;
        public static final int iv_tag = R.id.iv_tag;
        public static final int iv_time_account = R.id.iv_time_account;
        public static final int iv_unlike = R.id.iv_unlike;
        public static final int iv_wemedia_icon = R.id.iv_wemedia_icon;
        public static final int layout_back = R.id.layout_back;
        public static final int layout_bottom = R.id.layout_bottom;
        public static final int layout_channel = R.id.layout_channel;
        public static final int layout_dialog_back = R.id.layout_dialog_back;
        public static final int layout_footer = R.id.layout_footer;
        public static final int layout_header = R.id.layout_header;
        public static final int layout_more = R.id.layout_more;
        public static final int layout_network_error = R.id.layout_network_error;
        public static final int layout_show_cmt = R.id.layout_show_cmt;
        public static final int layout_show_like = R.id.layout_show_like;
        public static final int layout_tab = R.id.layout_tab;
        public static final int layout_toolbar_drop_shadow = R.id.layout_toolbar_drop_shadow;
        public static final int left_comment_num = R.id.left_comment_num;
        public static final int likeRecyclerView = R.id.likeRecyclerView;
        public static final int like_num = R.id.like_num;
        public static final int line1 = R.id.line1;
        public static final int line2 = R.id.line2;
        public static final int list_advert = R.id.list_advert;
        public static final int ll_channel = R.id.ll_channel;
        public static final int ll_container = R.id.ll_container;
        public static final int ll_content_clear = R.id.ll_content_clear;
        public static final int ll_fragment_container = R.id.ll_fragment_container;
        public static final int ll_header_hot_news_content = R.id.ll_header_hot_news_content;
        public static final int ll_horizontal = R.id.ll_horizontal;
        public static final int ll_left = R.id.ll_left;
        public static final int ll_like = R.id.ll_like;
        public static final int ll_share_topic = R.id.ll_share_topic;
        public static final int ll_video_play = R.id.ll_video_play;
        public static final int load_label = R.id.load_label;
        public static final int load_progressBar = R.id.load_progressBar;
        public static final int loading_layout = R.id.loading_layout;
        public static final int location_icon = R.id.location_icon;
        public static final int menu_more = R.id.menu_more;
        public static final int name = R.id.name;
        public static final int news_like_status = R.id.news_like_status;
        public static final int news_link = R.id.news_link;
        public static final int news_list_fragment_container = R.id.news_list_fragment_container;
        public static final int news_source_ll = R.id.news_source_ll;
        public static final int news_source_txt = R.id.news_source_txt;
        public static final int no_pl_btn = R.id.no_pl_btn;
        public static final int oi_tag_icon = R.id.oi_tag_icon;
        public static final int oi_tag_text = R.id.oi_tag_text;
        public static final int order_title_bottom = R.id.order_title_bottom;
        public static final int order_title_top = R.id.order_title_top;
        public static final int over_image_tag = R.id.over_image_tag;
        public static final int part_nums = R.id.part_nums;
        public static final int place_holder = R.id.place_holder;
        public static final int place_holder2 = R.id.place_holder2;
        public static final int play_num = R.id.play_num;
        public static final int player_area = R.id.player_area;
        public static final int player_container = R.id.player_container;
        public static final int player_view = R.id.player_view;
        public static final int pull_to_refresh = R.id.pull_to_refresh;
        public static final int reader_count_txt = R.id.reader_count_txt;
        public static final int recycler_btv_selected = R.id.recycler_btv_selected;
        public static final int recyclerview = R.id.recyclerview;
        public static final int reply_layout = R.id.reply_layout;
        public static final int revyclerview_lelayout = R.id.revyclerview_lelayout;
        public static final int right_layout = R.id.right_layout;
        public static final int rl_bottom_bar = R.id.rl_bottom_bar;
        public static final int rl_change_channel = R.id.rl_change_channel;
        public static final int rl_container = R.id.rl_container;
        public static final int rl_content_des = R.id.rl_content_des;
        public static final int rl_corner = R.id.rl_corner;
        public static final int rl_corner_container = R.id.rl_corner_container;
        public static final int rl_foot = R.id.rl_foot;
        public static final int rl_item = R.id.rl_item;
        public static final int rl_main_bottom = R.id.rl_main_bottom;
        public static final int rl_main_top = R.id.rl_main_top;
        public static final int rl_module_title = R.id.rl_module_title;
        public static final int rl_more_channel = R.id.rl_more_channel;
        public static final int rl_play = R.id.rl_play;
        public static final int root = R.id.root;
        public static final int rv_add_picture = R.id.rv_add_picture;
        public static final int rv_channel = R.id.rv_channel;
        public static final int rv_column = R.id.rv_column;
        public static final int rv_dislike_channel = R.id.rv_dislike_channel;
        public static final int rv_like_channel = R.id.rv_like_channel;
        public static final int rv_sign_date = R.id.rv_sign_date;
        public static final int rv_sign_week = R.id.rv_sign_week;
        public static final int share_btn = R.id.share_btn;
        public static final int share_img_container = R.id.share_img_container;
        public static final int show_comment_list_btn = R.id.show_comment_list_btn;
        public static final int show_comment_num_btn = R.id.show_comment_num_btn;
        public static final int sign_ruler = R.id.sign_ruler;
        public static final int soft_input_layout = R.id.soft_input_layout;
        public static final int special_tag_ll = R.id.special_tag_ll;
        public static final int stick_tv = R.id.stick_tv;
        public static final int subject_focus_play_bg = R.id.subject_focus_play_bg;
        public static final int subtitle = R.id.subtitle;
        public static final int tabStrip = R.id.tabStrip;
        public static final int tab_strip = R.id.tab_strip;
        public static final int text = R.id.text;
        public static final int time = R.id.time;
        public static final int title = R.id.title;
        public static final int title_txt = R.id.title_txt;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbar_drop_shadow = R.id.toolbar_drop_shadow;
        public static final int toolbar_title = R.id.toolbar_title;
        public static final int tv_activity_status = R.id.tv_activity_status;
        public static final int tv_all_channels = R.id.tv_all_channels;
        public static final int tv_btn = R.id.tv_btn;
        public static final int tv_btv = R.id.tv_btv;
        public static final int tv_btv_title = R.id.tv_btv_title;
        public static final int tv_channel = R.id.tv_channel;
        public static final int tv_channel_attention_status = R.id.tv_channel_attention_status;
        public static final int tv_channel_current = R.id.tv_channel_current;
        public static final int tv_channel_duration = R.id.tv_channel_duration;
        public static final int tv_channel_name = R.id.tv_channel_name;
        public static final int tv_channel_play_time = R.id.tv_channel_play_time;
        public static final int tv_channel_source = R.id.tv_channel_source;
        public static final int tv_channel_title = R.id.tv_channel_title;
        public static final int tv_city = R.id.tv_city;
        public static final int tv_cmt_num = R.id.tv_cmt_num;
        public static final int tv_comment_count = R.id.tv_comment_count;
        public static final int tv_comment_num = R.id.tv_comment_num;
        public static final int tv_complete = R.id.tv_complete;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_content_num = R.id.tv_content_num;
        public static final int tv_current_date = R.id.tv_current_date;
        public static final int tv_date_header_hot_content = R.id.tv_date_header_hot_content;
        public static final int tv_date_header_hot_content_bottom = R.id.tv_date_header_hot_content_bottom;
        public static final int tv_date_header_hot_content_top = R.id.tv_date_header_hot_content_top;
        public static final int tv_date_item = R.id.tv_date_item;
        public static final int tv_day_header_hot_content = R.id.tv_day_header_hot_content;
        public static final int tv_day_header_hot_content_bottom = R.id.tv_day_header_hot_content_bottom;
        public static final int tv_day_header_hot_content_top = R.id.tv_day_header_hot_content_top;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_editor = R.id.tv_editor;
        public static final int tv_enter_gov = R.id.tv_enter_gov;
        public static final int tv_expand = R.id.tv_expand;
        public static final int tv_gov_aff_title = R.id.tv_gov_aff_title;
        public static final int tv_gov_group_title = R.id.tv_gov_group_title;
        public static final int tv_group_dislike = R.id.tv_group_dislike;
        public static final int tv_group_dislike_channel = R.id.tv_group_dislike_channel;
        public static final int tv_group_like = R.id.tv_group_like;
        public static final int tv_group_name = R.id.tv_group_name;
        public static final int tv_integral = R.id.tv_integral;
        public static final int tv_integral_tips = R.id.tv_integral_tips;
        public static final int tv_left_title = R.id.tv_left_title;
        public static final int tv_like_count = R.id.tv_like_count;
        public static final int tv_like_num = R.id.tv_like_num;
        public static final int tv_like_tips = R.id.tv_like_tips;
        public static final int tv_look_more = R.id.tv_look_more;
        public static final int tv_more_tip = R.id.tv_more_tip;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_operate_delete = R.id.tv_operate_delete;
        public static final int tv_photo_title = R.id.tv_photo_title;
        public static final int tv_placeholder_network_error_btn = R.id.tv_placeholder_network_error_btn;
        public static final int tv_placeholder_network_error_summary = R.id.tv_placeholder_network_error_summary;
        public static final int tv_placeholder_network_error_title = R.id.tv_placeholder_network_error_title;
        public static final int tv_play_num = R.id.tv_play_num;
        public static final int tv_points_tips = R.id.tv_points_tips;
        public static final int tv_pop_advert = R.id.tv_pop_advert;
        public static final int tv_qq = R.id.tv_qq;
        public static final int tv_replay = R.id.tv_replay;
        public static final int tv_right_title = R.id.tv_right_title;
        public static final int tv_selected_duration = R.id.tv_selected_duration;
        public static final int tv_sign_btn = R.id.tv_sign_btn;
        public static final int tv_signed_days = R.id.tv_signed_days;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_sub_count = R.id.tv_sub_count;
        public static final int tv_submit = R.id.tv_submit;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_subtitle_btv_column_abstract = R.id.tv_subtitle_btv_column_abstract;
        public static final int tv_subtitle_left = R.id.tv_subtitle_left;
        public static final int tv_summary = R.id.tv_summary;
        public static final int tv_summary_btv_column_abstract = R.id.tv_summary_btv_column_abstract;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time_hot_news_content = R.id.tv_time_hot_news_content;
        public static final int tv_time_subtitle = R.id.tv_time_subtitle;
        public static final int tv_time_title = R.id.tv_time_title;
        public static final int tv_tip1 = R.id.tv_tip1;
        public static final int tv_tip2 = R.id.tv_tip2;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_btv_column_abstract = R.id.tv_title_btv_column_abstract;
        public static final int tv_title_hot_news_content = R.id.tv_title_hot_news_content;
        public static final int tv_title_left = R.id.tv_title_left;
        public static final int tv_top_news_subtitle = R.id.tv_top_news_subtitle;
        public static final int tv_top_news_tilte = R.id.tv_top_news_tilte;
        public static final int tv_top_title = R.id.tv_top_title;
        public static final int tv_update = R.id.tv_update;
        public static final int tv_watch_times = R.id.tv_watch_times;
        public static final int tv_wb = R.id.tv_wb;
        public static final int tv_wemedia_name = R.id.tv_wemedia_name;
        public static final int tv_write_comment = R.id.tv_write_comment;
        public static final int tv_wx_circle = R.id.tv_wx_circle;
        public static final int tv_wx_friend = R.id.tv_wx_friend;
        public static final int update_time_txt = R.id.update_time_txt;
        public static final int user_img = R.id.user_img;
        public static final int video_area = R.id.video_area;
        public static final int video_expansion = R.id.video_expansion;
        public static final int video_img = R.id.video_img;
        public static final int video_img_paly = R.id.video_img_paly;
        public static final int video_img_play = R.id.video_img_play;
        public static final int video_packup = R.id.video_packup;
        public static final int video_place_img = R.id.video_place_img;
        public static final int viewPager = R.id.viewPager;
        public static final int view_click = R.id.view_click;
        public static final int view_cover = R.id.view_cover;
        public static final int view_divider_line = R.id.view_divider_line;
        public static final int view_line = R.id.view_line;
        public static final int view_mark = R.id.view_mark;
        public static final int viewpager = R.id.viewpager;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
        public static final int vo_action_id_delete = R.id.vo_action_id_delete;
        public static final int vo_action_id_discover_more = R.id.vo_action_id_discover_more;
        public static final int vo_action_id_dislike = R.id.vo_action_id_dislike;
        public static final int vo_action_id_enter_gov = R.id.vo_action_id_enter_gov;
        public static final int vo_action_id_like = R.id.vo_action_id_like;
        public static final int vo_action_id_operate_delete = R.id.vo_action_id_operate_delete;
        public static final int vo_action_id_page_selected = R.id.vo_action_id_page_selected;
        public static final int vo_action_id_play_next = R.id.vo_action_id_play_next;
        public static final int vo_action_id_scroll_out_screen = R.id.vo_action_id_scroll_out_screen;
        public static final int vo_action_id_share = R.id.vo_action_id_share;
        public static final int vo_action_id_special_tag = R.id.vo_action_id_special_tag;
        public static final int vo_action_id_stop_action = R.id.vo_action_id_stop_action;
        public static final int vs_channel_operation_area = R.id.vs_channel_operation_area;
        public static final int vs_wemedia_operation_area = R.id.vs_wemedia_operation_area;
        public static final int webView = R.id.webView;
        public static final int webview_container = R.id.webview_container;
        public static final int xpl_btn = R.id.xpl_btn;
        public static final int zan_btn = R.id.zan_btn;
        public static final int zan_count = R.id.zan_count;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int activity_all_comment = R.layout.activity_all_comment;
        public static final int activity_ask_gov = R.layout.activity_ask_gov;
        public static final int activity_btv_channel = R.layout.activity_btv_channel;
        public static final int activity_btvcolumn_list = R.layout.activity_btvcolumn_list;
        public static final int activity_channel = R.layout.activity_channel;
        public static final int activity_channel_detail = R.layout.activity_channel_detail;
        public static final int activity_city_select = R.layout.activity_city_select;
        public static final int activity_dialog_comment = R.layout.activity_dialog_comment;
        public static final int activity_draw_list = R.layout.activity_draw_list;
        public static final int activity_explore_channel_list = R.layout.activity_explore_channel_list;
        public static final int activity_favourite = R.layout.activity_favourite;
        public static final int activity_gov_news = R.layout.activity_gov_news;
        public static final int activity_gov_release_hall = R.layout.activity_gov_release_hall;
        public static final int activity_government_look_more = R.layout.activity_government_look_more;
        public static final int activity_government_service = R.layout.activity_government_service;
        public static final int activity_hot_topic = R.layout.activity_hot_topic;
        public static final int activity_moresubject = R.layout.activity_moresubject;
        public static final int activity_news_column = R.layout.activity_news_column;
        public static final int activity_news_comment = R.layout.activity_news_comment;
        public static final int activity_news_list = R.layout.activity_news_list;
        public static final int activity_news_preview = R.layout.activity_news_preview;
        public static final int activity_news_tab_layout = R.layout.activity_news_tab_layout;
        public static final int activity_search = R.layout.activity_search;
        public static final int activity_send_cmt = R.layout.activity_send_cmt;
        public static final int activity_sign_in = R.layout.activity_sign_in;
        public static final int activity_subject_news_list = R.layout.activity_subject_news_list;
        public static final int activity_subscribe_channel_recommend = R.layout.activity_subscribe_channel_recommend;
        public static final int activity_swipe_news_detail = R.layout.activity_swipe_news_detail;
        public static final int adsorption_relayout = R.layout.adsorption_relayout;
        public static final int bottom_sheet_btv = R.layout.bottom_sheet_btv;
        public static final int bottom_sheet_city = R.layout.bottom_sheet_city;
        public static final int comment_detail_item = R.layout.comment_detail_item;
        public static final int dialog_sign_rule = R.layout.dialog_sign_rule;
        public static final int fragment_btv = R.layout.fragment_btv;
        public static final int fragment_community = R.layout.fragment_community;
        public static final int fragment_favourite = R.layout.fragment_favourite;
        public static final int fragment_gov = R.layout.fragment_gov;
        public static final int fragment_local = R.layout.fragment_local;
        public static final int fragment_news_comment = R.layout.fragment_news_comment;
        public static final int fragment_news_detail_webview = R.layout.fragment_news_detail_webview;
        public static final int fragment_normal_news_detail = R.layout.fragment_normal_news_detail;
        public static final int fragment_search = R.layout.fragment_search;
        public static final int fragment_twenty_four_hour_hot = R.layout.fragment_twenty_four_hour_hot;
        public static final int fragment_video = R.layout.fragment_video;
        public static final int group_foot = R.layout.group_foot;
        public static final int item_advert = R.layout.item_advert;
        public static final int item_btv_banner = R.layout.item_btv_banner;
        public static final int item_btv_column = R.layout.item_btv_column;
        public static final int item_btv_column_abstract = R.layout.item_btv_column_abstract;
        public static final int item_btv_column_list = R.layout.item_btv_column_list;
        public static final int item_btv_player = R.layout.item_btv_player;
        public static final int item_community_banner = R.layout.item_community_banner;
        public static final int item_gov_select_info_banner = R.layout.item_gov_select_info_banner;
        public static final int item_home_popupwindow = R.layout.item_home_popupwindow;
        public static final int item_hot_news_content = R.layout.item_hot_news_content;
        public static final int item_left_right_image = R.layout.item_left_right_image;
        public static final int item_selected = R.layout.item_selected;
        public static final int item_sign_date = R.layout.item_sign_date;
        public static final int item_sign_week = R.layout.item_sign_week;
        public static final int item_special_tag = R.layout.item_special_tag;
        public static final int item_support_h5 = R.layout.item_support_h5;
        public static final int item_time_account = R.layout.item_time_account;
        public static final int item_time_account_no_descript = R.layout.item_time_account_no_descript;
        public static final int item_title_more = R.layout.item_title_more;
        public static final int item_top_news = R.layout.item_top_news;
        public static final int item_viewpager_discover_wemedia = R.layout.item_viewpager_discover_wemedia;
        public static final int item_vo_channel_detail_column = R.layout.item_vo_channel_detail_column;
        public static final int item_vo_channel_detail_describe = R.layout.item_vo_channel_detail_describe;
        public static final int item_vo_channel_selected_group = R.layout.item_vo_channel_selected_group;
        public static final int item_vo_deep_project = R.layout.item_vo_deep_project;
        public static final int item_vo_gov_aff_hall = R.layout.item_vo_gov_aff_hall;
        public static final int item_vo_gov_aff_matrix = R.layout.item_vo_gov_aff_matrix;
        public static final int item_vo_gov_group = R.layout.item_vo_gov_group;
        public static final int item_vo_home_module_news_group = R.layout.item_vo_home_module_news_group;
        public static final int item_vo_home_module_news_more = R.layout.item_vo_home_module_news_more;
        public static final int item_vo_hot_news_text = R.layout.item_vo_hot_news_text;
        public static final int item_vo_hot_topic_news = R.layout.item_vo_hot_topic_news;
        public static final int item_vo_hot_topic_text = R.layout.item_vo_hot_topic_text;
        public static final int item_vo_img_combination_new = R.layout.item_vo_img_combination_new;
        public static final int item_vo_info_news_group = R.layout.item_vo_info_news_group;
        public static final int item_vo_info_news_subject_group = R.layout.item_vo_info_news_subject_group;
        public static final int item_vo_left_image = R.layout.item_vo_left_image;
        public static final int item_vo_right_image = R.layout.item_vo_right_image;
        public static final int item_vo_special_subject = R.layout.item_vo_special_subject;
        public static final int item_vo_special_top_text = R.layout.item_vo_special_top_text;
        public static final int item_vo_text_above_image = R.layout.item_vo_text_above_image;
        public static final int item_vo_text_below_image = R.layout.item_vo_text_below_image;
        public static final int item_vo_text_over_image = R.layout.item_vo_text_over_image;
        public static final int item_vo_three_image = R.layout.item_vo_three_image;
        public static final int item_vo_time_column = R.layout.item_vo_time_column;
        public static final int item_vo_time_column_more = R.layout.item_vo_time_column_more;
        public static final int item_vo_two_text_below_image_more = R.layout.item_vo_two_text_below_image_more;
        public static final int itemt_btv_hot_channel_vo = R.layout.itemt_btv_hot_channel_vo;
        public static final int layout_btv_channel_list = R.layout.layout_btv_channel_list;
        public static final int layout_btvchannel = R.layout.layout_btvchannel;
        public static final int layout_citychannel = R.layout.layout_citychannel;
        public static final int layout_citychannelgroup = R.layout.layout_citychannelgroup;
        public static final int layout_discover_more = R.layout.layout_discover_more;
        public static final int layout_divider_line = R.layout.layout_divider_line;
        public static final int layout_favourite_channel = R.layout.layout_favourite_channel;
        public static final int layout_favourite_channel_button = R.layout.layout_favourite_channel_button;
        public static final int layout_favourite_group_dislike = R.layout.layout_favourite_group_dislike;
        public static final int layout_favourite_group_like = R.layout.layout_favourite_group_like;
        public static final int layout_favourite_wemedia = R.layout.layout_favourite_wemedia;
        public static final int layout_header_first_launch_channel = R.layout.layout_header_first_launch_channel;
        public static final int layout_item_add_picture = R.layout.layout_item_add_picture;
        public static final int layout_item_channel = R.layout.layout_item_channel;
        public static final int layout_matrix_expand = R.layout.layout_matrix_expand;
        public static final int layout_matrix_group = R.layout.layout_matrix_group;
        public static final int layout_news_bottom_bar = R.layout.layout_news_bottom_bar;
        public static final int layout_operate_heart = R.layout.layout_operate_heart;
        public static final int layout_operate_menu_overflow = R.layout.layout_operate_menu_overflow;
        public static final int layout_overflow_popup_window = R.layout.layout_overflow_popup_window;
        public static final int layout_recommend_photos_item = R.layout.layout_recommend_photos_item;
        public static final int layout_video_panel_replay_and_next = R.layout.layout_video_panel_replay_and_next;
        public static final int local_channel_video_view = R.layout.local_channel_video_view;
        public static final int menu_newsdetail_pub_layout = R.layout.menu_newsdetail_pub_layout;
        public static final int news_detail_webview = R.layout.news_detail_webview;
        public static final int placeholder_layout_no_comment = R.layout.placeholder_layout_no_comment;
        public static final int placeholder_layout_no_viewpoint = R.layout.placeholder_layout_no_viewpoint;
        public static final int pro_rv_discover_channel_group = R.layout.pro_rv_discover_channel_group;
        public static final int pro_rv_discover_channel_group_normal = R.layout.pro_rv_discover_channel_group_normal;
        public static final int pro_rv_pic_group_news_more = R.layout.pro_rv_pic_group_news_more;
        public static final int pro_rv_video_play_news = R.layout.pro_rv_video_play_news;
        public static final int recycler_view_btv_bannel_vo = R.layout.recycler_view_btv_bannel_vo;
        public static final int recycler_view_btv_horizontal_vo = R.layout.recycler_view_btv_horizontal_vo;
        public static final int recycler_view_grid_four_vo = R.layout.recycler_view_grid_four_vo;
        public static final int recycler_view_grid_three_vo = R.layout.recycler_view_grid_three_vo;
        public static final int recycler_view_grid_vo = R.layout.recycler_view_grid_vo;
        public static final int recycler_view_horizontal_vo = R.layout.recycler_view_horizontal_vo;
        public static final int recycler_view_horizontal_vo_deep = R.layout.recycler_view_horizontal_vo_deep;
        public static final int rv_item_channel = R.layout.rv_item_channel;
        public static final int top_news_group = R.layout.top_news_group;
        public static final int vo_all_comment_header = R.layout.vo_all_comment_header;
        public static final int vo_home_switch_header = R.layout.vo_home_switch_header;
        public static final int vo_local_news_header = R.layout.vo_local_news_header;
    }

    public static final class MenuRes {
        private MenuRes() {
        }

        public static final int menu_government = R.menu.menu_government;
        public static final int menu_news_detail_pub = R.menu.menu_news_detail_pub;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int activity_end_time = R.string.activity_end_time;
        public static final int add_channel = R.string.add_channel;
        public static final int all_comment_title = R.string.all_comment_title;
        public static final int all_viewpoint_title = R.string.all_viewpoint_title;
        public static final int channel_add = R.string.channel_add;
        public static final int collect_fail = R.string.collect_fail;
        public static final int collect_success = R.string.collect_success;
        public static final int comment_digged = R.string.comment_digged;
        public static final int comment_remind_subtitle = R.string.comment_remind_subtitle;
        public static final int comment_remind_title = R.string.comment_remind_title;
        public static final int commit_btn_txt3 = R.string.commit_btn_txt3;
        public static final int complete = R.string.complete;
        public static final int content_unlike_module = R.string.content_unlike_module;
        public static final int dialog_button_authenticate = R.string.dialog_button_authenticate;
        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int dialog_button_confirm = R.string.dialog_button_confirm;
        public static final int dialog_delete_comment_alert = R.string.dialog_delete_comment_alert;
        public static final int dialog_use_mobile_net_record = R.string.dialog_use_mobile_net_record;
        public static final int discover = R.string.discover;
        public static final int dislike_channel_gone = R.string.dislike_channel_gone;
        public static final int dislike_channel_visible = R.string.dislike_channel_visible;
        public static final int edit = R.string.edit;
        public static final int expandable = R.string.expandable;
        public static final int feedback_empty = R.string.feedback_empty;
        public static final int feedback_title_empty = R.string.feedback_title_empty;
        public static final int follow = R.string.follow;
        public static final int followed = R.string.followed;
        public static final int footer_comment_tips = R.string.footer_comment_tips;
        public static final int go_to_authenticate = R.string.go_to_authenticate;
        public static final int gov_city_switch_title = R.string.gov_city_switch_title;
        public static final int header_home_local = R.string.header_home_local;
        public static final int home_local_title = R.string.home_local_title;
        public static final int need_authenticate = R.string.need_authenticate;
        public static final int net_error = R.string.net_error;
        public static final int no_content = R.string.no_content;
        public static final int number_of_participants = R.string.number_of_participants;
        public static final int online_ask_gov_bind_phone = R.string.online_ask_gov_bind_phone;
        public static final int online_ask_gov_thks = R.string.online_ask_gov_thks;
        public static final int online_ask_gov_title = R.string.online_ask_gov_title;
        public static final int pack_up = R.string.pack_up;
        public static final int placeholder_content_has_removed_title = R.string.placeholder_content_has_removed_title;
        public static final int placeholder_news_has_removed = R.string.placeholder_news_has_removed;
        public static final int rb_tab_btv = R.string.rb_tab_btv;
        public static final int real_name_authentication_title = R.string.real_name_authentication_title;
        public static final int reply = R.string.reply;
        public static final int send_ok = R.string.send_ok;
        public static final int share_dislike = R.string.share_dislike;
        public static final int sign_in_goto_lottery = R.string.sign_in_goto_lottery;
        public static final int sign_in_ruler = R.string.sign_in_ruler;
        public static final int sign_in_title = R.string.sign_in_title;
        public static final int sign_in_total_days = R.string.sign_in_total_days;
        public static final int subject = R.string.subject;
        public static final int tab_gov_release_info = R.string.tab_gov_release_info;
        public static final int tab_gov_release_matrix = R.string.tab_gov_release_matrix;
        public static final int tab_gov_release_service = R.string.tab_gov_release_service;
        public static final int tab_home_live = R.string.tab_home_live;
        public static final int tab_home_video = R.string.tab_home_video;
        public static final int title_unlike_module = R.string.title_unlike_module;
        public static final int toast_comment_login = R.string.toast_comment_login;
        public static final int twf_hour = R.string.twf_hour;
        public static final int twf_hour_foot = R.string.twf_hour_foot;
    }

    public static final class ThemeColorRes {
        private ThemeColorRes() {
        }

        public static final int color2 = R.attr.color2;
        public static final int color4 = R.attr.color4;
    }

    public static final class color {
        private color() {
        }

        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int color14 = R.color.color14;
    }

    public static final class string {
        private string() {
        }

        public static final int collect_fail = R.string.collect_fail;
        public static final int collect_success = R.string.collect_success;
        public static final int net_error = R.string.net_error;
    }

    public static final class style {
        private style() {
        }

        public static final int DayModeTheme = R.style.DayModeTheme;
        public static final int EditerToolbarSubTitle = R.style.EditerToolbarSubTitle;
        public static final int NightModeTheme = R.style.NightModeTheme;
        public static final int dialog_view_theme = R.style.dialog_view_theme;
        public static final int popup_window_animate = R.style.popup_window_animate;
    }
}
