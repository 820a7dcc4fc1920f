package com.bravero.module.wemedia;

/**
 * The wemedia module's resource ids under the names its code uses (kind classes over the R table).
 */
public final class WemediaResources {
    private WemediaResources() {
    }

    public static final class ArrayRes {
        private ArrayRes() {
        }

        public static final int pick_manuscript_more = R.array.pick_manuscript_more;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int btime_transparent_40percent = R.color.btime_transparent_40percent;
        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int c10 = R.color.c10;
        public static final int c5 = R.color.c5;
        public static final int c6 = R.color.c6;
        public static final int color1 = R.color.color1;
        public static final int color2 = R.color.color2;
        public static final int color4 = R.color.color4;
        public static final int color7 = R.color.color7;
        public static final int color8 = R.color.color8;
        public static final int red = R.color.red;
        public static final int white = R.color.white;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int addimg_1x = R.drawable.addimg_1x;
        public static final int audio_placeholder = R.drawable.audio_placeholder;
        public static final int bg_follow = R.drawable.bg_follow;
        public static final int bg_followed = R.drawable.bg_followed;
        public static final int bg_user_info = R.drawable.bg_user_info;
        public static final int ic_attention_user = R.drawable.ic_attention_user;
        public static final int ic_attention_user_ok = R.drawable.ic_attention_user_ok;
        public static final int ic_replay = R.drawable.ic_replay;
        public static final int icon_mine_list_message = R.drawable.icon_mine_list_message;
        public static final int icon_mine_list_message_red_doc = R.drawable.icon_mine_list_message_red_doc;
        public static final int image_placeholder = R.drawable.image_placeholder;
        public static final int normal_news_author_img_bg = R.drawable.normal_news_author_img_bg;
        public static final int shape_feedback_gray_bg = R.drawable.shape_feedback_gray_bg;
        public static final int shape_login_red_bg = R.drawable.shape_login_red_bg;
        public static final int tag_gray_rounded_corner = R.drawable.tag_gray_rounded_corner;
        public static final int tag_red_rounded_corner = R.drawable.tag_red_rounded_corner;
        public static final int tag_yellow_rounded_corner = R.drawable.tag_yellow_rounded_corner;
        public static final int video_tag_select = R.drawable.video_tag_select;
        public static final int zpd_cloud_individual = R.drawable.zpd_cloud_individual;
        public static final int zpd_cloud_org = R.drawable.zpd_cloud_org;
        public static final int zpd_cloud_reporter = R.drawable.zpd_cloud_reporter;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int accept = R.id.accept;
        public static final int article_area = R.id.article_area;
        public static final int article_count = R.id.article_count;
        public static final int article_img = R.id.article_img;
        public static final int article_title = R.id.article_title;
        public static final int auth_icon = R.id.auth_icon;
        public static final int bg_mymessage = R.id.bg_mymessage;
        public static final int btn_delete = R.id.btn_delete;
        public static final int btn_reedit = R.id.btn_reedit;
        public static final int channel_describe = R.id.channel_describe;
        public static final int channel_icon = R.id.channel_icon;
        public static final int channel_name = R.id.channel_name;
        public static final int clickable = R.id.clickable;
        public static final int collection_view = R.id.collection_view;
        public static final int column_bg_image = R.id.column_bg_image;
        public static final int column_icon = R.id.column_icon;
        public static final int comment_num = R.id.comment_num;
        public static final int common_divider_line = R.id.common_divider_line;
        public static final int container_failed = R.id.container_failed;
        public static final int del_img = R.id.del_img;
        public static final int del_img_container = R.id.del_img_container;
        public static final int delete = R.id.delete;
        public static final int description = R.id.description;
        public static final int divider = R.id.divider;
        public static final int et_contact_way_content = R.id.et_contact_way_content;
        public static final int et_video_abstract_content = R.id.et_video_abstract_content;
        public static final int et_video_location_content = R.id.et_video_location_content;
        public static final int et_video_title_content = R.id.et_video_title_content;
        public static final int fiv = R.id.fiv;
        public static final int fl_scan_code = R.id.fl_scan_code;
        public static final int fl_setting = R.id.fl_setting;
        public static final int img = R.id.img;
        public static final int is_fold = R.id.is_fold;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_content_clear_btn = R.id.iv_content_clear_btn;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_del = R.id.iv_del;
        public static final int iv_delete = R.id.iv_delete;
        public static final int iv_live_delete = R.id.iv_live_delete;
        public static final int iv_live_upload = R.id.iv_live_upload;
        public static final int iv_login_phone = R.id.iv_login_phone;
        public static final int iv_login_qq = R.id.iv_login_qq;
        public static final int iv_login_weixin = R.id.iv_login_weixin;
        public static final int iv_my_msg = R.id.iv_my_msg;
        public static final int iv_photo = R.id.iv_photo;
        public static final int iv_play = R.id.iv_play;
        public static final int iv_play_icon = R.id.iv_play_icon;
        public static final int iv_rank = R.id.iv_rank;
        public static final int iv_red_dot = R.id.iv_red_dot;
        public static final int layout_back = R.id.layout_back;
        public static final int layout_bottom = R.id.layout_bottom;
        public static final int layout_login = R.id.layout_login;
        public static final int layout_my_collection = R.id.layout_my_collection;
        public static final int layout_my_history = R.id.layout_my_history;
        public static final int layout_my_message = R.id.layout_my_message;
        public static final int layout_network_error = R.id.layout_network_error;
        public static final int layout_user_panel = R.id.layout_user_panel;
        public static final int layout_video_area = R.id.layout_video_area;
        public static final int left_comment_num = R.id.left_comment_num;
        public static final int ll_content_clear = R.id.ll_content_clear;
        public static final int ll_edit_content = R.id.ll_edit_content;
        public static final int ll_video_play = R.id.ll_video_play;
        public static final int loading_layout = R.id.loading_layout;
        public static final int media_operate = R.id.media_operate;
        public static final int my_video = R.id.my_video;
        public static final int nestedScrollView = R.id.nestedScrollView;
        public static final int news_source_txt = R.id.news_source_txt;
        public static final int oi_tag_icon = R.id.oi_tag_icon;
        public static final int oi_tag_text = R.id.oi_tag_text;
        public static final int operation_bar = R.id.operation_bar;
        public static final int operation_img = R.id.operation_img;
        public static final int over_image_tag = R.id.over_image_tag;
        public static final int place_holder = R.id.place_holder;
        public static final int play_num = R.id.play_num;
        public static final int preview = R.id.preview;
        public static final int progressBar = R.id.progressBar;
        public static final int publish = R.id.publish;
        public static final int reader_count = R.id.reader_count;
        public static final int reader_count_txt = R.id.reader_count_txt;
        public static final int reason = R.id.reason;
        public static final int reason_text = R.id.reason_text;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recyclerViewAudio = R.id.recyclerViewAudio;
        public static final int recyclerViewImage = R.id.recyclerViewImage;
        public static final int recyclerViewVideo = R.id.recyclerViewVideo;
        public static final int refuse = R.id.refuse;
        public static final int right_layout = R.id.right_layout;
        public static final int rl_rank = R.id.rl_rank;
        public static final int rl_time_money = R.id.rl_time_money;
        public static final int share_img_container = R.id.share_img_container;
        public static final int state = R.id.state;
        public static final int status_transfailed = R.id.status_transfailed;
        public static final int status_transforming = R.id.status_transforming;
        public static final int stick_tv = R.id.stick_tv;
        public static final int subscribe = R.id.subscribe;
        public static final int subscribe_click = R.id.subscribe_click;
        public static final int time = R.id.time;
        public static final int time_text = R.id.time_text;
        public static final int title_txt = R.id.title_txt;
        public static final int toolbar_title = R.id.toolbar_title;
        public static final int tv_action = R.id.tv_action;
        public static final int tv_bottom_tips = R.id.tv_bottom_tips;
        public static final int tv_clear = R.id.tv_clear;
        public static final int tv_comment = R.id.tv_comment;
        public static final int tv_contact_way = R.id.tv_contact_way;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_content_num = R.id.tv_content_num;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_login_score = R.id.tv_login_score;
        public static final int tv_players = R.id.tv_players;
        public static final int tv_rank = R.id.tv_rank;
        public static final int tv_replay = R.id.tv_replay;
        public static final int tv_sign_btn = R.id.tv_sign_btn;
        public static final int tv_source = R.id.tv_source;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_submit_btn = R.id.tv_submit_btn;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_sure = R.id.tv_sure;
        public static final int tv_tag = R.id.tv_tag;
        public static final int tv_tag_name = R.id.tv_tag_name;
        public static final int tv_tag_title = R.id.tv_tag_title;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time_money = R.id.tv_time_money;
        public static final int tv_tips = R.id.tv_tips;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_upload_pic = R.id.tv_upload_pic;
        public static final int tv_upload_status = R.id.tv_upload_status;
        public static final int tv_upload_video = R.id.tv_upload_video;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_video_abstract = R.id.tv_video_abstract;
        public static final int tv_video_label = R.id.tv_video_label;
        public static final int tv_video_label_content = R.id.tv_video_label_content;
        public static final int tv_video_next_label = R.id.tv_video_next_label;
        public static final int tv_video_next_label_content = R.id.tv_video_next_label_content;
        public static final int tv_video_title = R.id.tv_video_title;
        public static final int txt_count = R.id.txt_count;
        public static final int update_time_txt = R.id.update_time_txt;
        public static final int user_img = R.id.user_img;
        public static final int user_name = R.id.user_name;
        public static final int video_img = R.id.video_img;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
        public static final int vo_action_id_delete = R.id.vo_action_id_delete;
        public static final int vo_action_id_delete_comment = R.id.vo_action_id_delete_comment;
        public static final int vo_action_id_share = R.id.vo_action_id_share;
        public static final int vo_action_id_upload = R.id.vo_action_id_upload;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int activity_blank_manuscript = R.layout.activity_blank_manuscript;
        public static final int activity_i_send_video = R.layout.activity_i_send_video;
        public static final int activity_my_fans = R.layout.activity_my_fans;
        public static final int activity_my_follow = R.layout.activity_my_follow;
        public static final int activity_pai_ke = R.layout.activity_pai_ke;
        public static final int activity_subscribe_channel_recommend = R.layout.activity_subscribe_channel_recommend;
        public static final int activity_video_tag = R.layout.activity_video_tag;
        public static final int activity_watch_history = R.layout.activity_watch_history;
        public static final int fragment_manuscripts = R.layout.fragment_manuscripts;
        public static final int fragment_mine = R.layout.fragment_mine;
        public static final int group_divider_line = R.layout.group_divider_line;
        public static final int gv_filter_image = R.layout.gv_filter_image;
        public static final int item_video_tags = R.layout.item_video_tags;
        public static final int item_vo_normal_none_image = R.layout.item_vo_normal_none_image;
        public static final int item_vo_right_image = R.layout.item_vo_right_image;
        public static final int layout_item_my_attend_event = R.layout.layout_item_my_attend_event;
        public static final int layout_item_my_live = R.layout.layout_item_my_live;
        public static final int layout_item_my_play_history = R.layout.layout_item_my_play_history;
        public static final int layout_manuscriptview = R.layout.layout_manuscriptview;
        public static final int layout_mymessage = R.layout.layout_mymessage;
        public static final int mine_item_layout = R.layout.mine_item_layout;
        public static final int normal_content_fragment_layout = R.layout.normal_content_fragment_layout;
        public static final int placeholder_common_layout_no_data = R.layout.placeholder_common_layout_no_data;
        public static final int placeholder_layout_my_no_fans = R.layout.placeholder_layout_my_no_fans;
        public static final int placeholder_layout_my_no_follow = R.layout.placeholder_layout_my_no_follow;
        public static final int placeholder_layout_no_collection = R.layout.placeholder_layout_no_collection;
        public static final int placeholder_layout_no_live = R.layout.placeholder_layout_no_live;
        public static final int placeholder_layout_no_manuscript = R.layout.placeholder_layout_no_manuscript;
        public static final int placeholder_layout_no_material = R.layout.placeholder_layout_no_material;
        public static final int placeholder_layout_other_no_fans = R.layout.placeholder_layout_other_no_fans;
        public static final int placeholder_layout_other_no_follow = R.layout.placeholder_layout_other_no_follow;
        public static final int rv_feeds_item_small = R.layout.rv_feeds_item_small;
        public static final int rv_material_image = R.layout.rv_material_image;
        public static final int rv_material_video = R.layout.rv_material_video;
        public static final int rv_non_image = R.layout.rv_non_image;
        public static final int rv_user_comment_item = R.layout.rv_user_comment_item;
        public static final int wemedia_channel_list_item_for_subscribe = R.layout.wemedia_channel_list_item_for_subscribe;
        public static final int wemedia_item_my_upload_video = R.layout.wemedia_item_my_upload_video;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int audio_upload_failed = R.string.audio_upload_failed;
        public static final int auth_type_enterprise = R.string.auth_type_enterprise;
        public static final int auth_type_government = R.string.auth_type_government;
        public static final int auth_type_individual = R.string.auth_type_individual;
        public static final int auth_type_journalist = R.string.auth_type_journalist;
        public static final int auth_type_media = R.string.auth_type_media;
        public static final int auth_type_other_organization = R.string.auth_type_other_organization;
        public static final int cameraman_dialog_content = R.string.cameraman_dialog_content;
        public static final int cameraman_dialog_sure = R.string.cameraman_dialog_sure;
        public static final int cameraman_dialog_title = R.string.cameraman_dialog_title;
        public static final int cameraman_video_status_first_check = R.string.cameraman_video_status_first_check;
        public static final int cameraman_video_status_notapply = R.string.cameraman_video_status_notapply;
        public static final int cameraman_video_status_uncheck = R.string.cameraman_video_status_uncheck;
        public static final int cameraman_video_status_use = R.string.cameraman_video_status_use;
        public static final int comment_remind_subtitle = R.string.comment_remind_subtitle;
        public static final int comment_remind_title = R.string.comment_remind_title;
        public static final int commit_btn_txt3 = R.string.commit_btn_txt3;
        public static final int dialog_btn_live_abort = R.string.dialog_btn_live_abort;
        public static final int dialog_btn_live_upload = R.string.dialog_btn_live_upload;
        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int dialog_button_confirm = R.string.dialog_button_confirm;
        public static final int dialog_button_continue = R.string.dialog_button_continue;
        public static final int dialog_content_delete_comment = R.string.dialog_content_delete_comment;
        public static final int dialog_content_delete_video = R.string.dialog_content_delete_video;
        public static final int dialog_content_live_abort = R.string.dialog_content_live_abort;
        public static final int dialog_content_live_upload = R.string.dialog_content_live_upload;
        public static final int dialog_content_mobile_net = R.string.dialog_content_mobile_net;
        public static final int dialog_content_uploading = R.string.dialog_content_uploading;
        public static final int dialog_title_mobile_net = R.string.dialog_title_mobile_net;
        public static final int follow = R.string.follow;
        public static final int followed = R.string.followed;
        public static final int html_contact_way = R.string.html_contact_way;
        public static final int html_manuscript_label = R.string.html_manuscript_label;
        public static final int html_manuscript_next_label = R.string.html_manuscript_next_label;
        public static final int html_upload_pic = R.string.html_upload_pic;
        public static final int html_upload_video = R.string.html_upload_video;
        public static final int html_video_abstract = R.string.html_video_abstract;
        public static final int html_video_label = R.string.html_video_label;
        public static final int html_video_title = R.string.html_video_title;
        public static final int image_uploading = R.string.image_uploading;
        public static final int my_attend_event = R.string.my_attend_event;
        public static final int my_attention = R.string.my_attention;
        public static final int my_collection = R.string.my_collection;
        public static final int my_comment = R.string.my_comment;
        public static final int my_live = R.string.my_live;
        public static final int net_error = R.string.net_error;
        public static final int net_exception = R.string.net_exception;
        public static final int null_signature_hint = R.string.null_signature_hint;
        public static final int option_copy = R.string.option_copy;
        public static final int option_delete = R.string.option_delete;
        public static final int status_upload_failed = R.string.status_upload_failed;
        public static final int status_upload_succeed = R.string.status_upload_succeed;
        public static final int status_uploading = R.string.status_uploading;
        public static final int video_brief_introduction = R.string.video_brief_introduction;
        public static final int video_label_hint = R.string.video_label_hint;
    }

    public static final class StyleRes {
        private StyleRes() {
        }

        public static final int picture_default_style = R.style.picture_default_style;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int shape_feedback_gray_bg = R.drawable.shape_feedback_gray_bg;
        public static final int shape_login_red_bg = R.drawable.shape_login_red_bg;
    }

    public static final class id {
        private id() {
        }

        public static final int recyclerViewImage = R.id.recyclerViewImage;
    }

    public static final class string {
        private string() {
        }

        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int dialog_button_continue = R.string.dialog_button_continue;
        public static final int dialog_content_mobile_net = R.string.dialog_content_mobile_net;
        public static final int dialog_title_mobile_net = R.string.dialog_title_mobile_net;
        public static final int net_exception = R.string.net_exception;
    }
}
