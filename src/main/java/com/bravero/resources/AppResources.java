package com.bravero.resources;

import com.bravero.bjtime.R;

/**
 * The app's resource ids under the names the code that imports com.bravero.resources.AppResources uses (kind classes over
 * the one resource table).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppAnimResources {
        private AppAnimResources() {
        }

        public static final int digg_click_scale = R.anim.digg_click_scale;
    }

    public static final class AppColorResources {
        private AppColorResources() {
        }

        public static final int btime_transparent_80percent = R.color.btime_transparent_80percent;
        public static final int c5 = R.color.c5;
        public static final int color14 = R.color.color14;
        public static final int color7 = R.color.color7;
    }

    public static final class AppDrawableResources {
        private AppDrawableResources() {
        }

        public static final int comment_avatar = R.drawable.comment_avatar;
        public static final int ic_video_like = R.drawable.ic_video_like;
        public static final int ic_video_like_done = R.drawable.ic_video_like_done;
        public static final int sl_item_bg = R.drawable.sl_item_bg;
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int comment_account = R.id.comment_account;
        public static final int comment_account_sub = R.id.comment_account_sub;
        public static final int comment_avata = R.id.comment_avata;
        public static final int comment_content = R.id.comment_content;
        public static final int comment_delete = R.id.comment_delete;
        public static final int comment_more_tv = R.id.comment_more_tv;
        public static final int comment_plus_num = R.id.comment_plus_num;
        public static final int comment_reply = R.id.comment_reply;
        public static final int comment_sub_line = R.id.comment_sub_line;
        public static final int comment_sub_msg_tv = R.id.comment_sub_msg_tv;
        public static final int comment_time = R.id.comment_time;
        public static final int container = R.id.container;
        public static final int current_position = R.id.current_position;
        public static final int del_img_container = R.id.del_img_container;
        public static final int empty_view_stub = R.id.empty_view_stub;
        public static final int gift_float_image = R.id.gift_float_image;
        public static final int gift_float_view_close = R.id.gift_float_view_close;
        public static final int iv_action_close = R.id.iv_action_close;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_dialog_bg = R.id.iv_dialog_bg;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_more = R.id.iv_more;
        public static final int iv_rank = R.id.iv_rank;
        public static final int loading_layout = R.id.loading_layout;
        public static final int more_comment = R.id.more_comment;
        public static final int rl_container = R.id.rl_container;
        public static final int rl_corner = R.id.rl_corner;
        public static final int rl_rank = R.id.rl_rank;
        public static final int sub_comment = R.id.sub_comment;
        public static final int sub_comment_delete = R.id.sub_comment_delete;
        public static final int sub_num = R.id.sub_num;
        public static final int sum_count = R.id.sum_count;
        public static final int title_txt = R.id.title_txt;
        public static final int toolbar = R.id.toolbar;
        public static final int tv_integral = R.id.tv_integral;
        public static final int tv_rank = R.id.tv_rank;
        public static final int tv_replay_num = R.id.tv_replay_num;
        public static final int tv_text = R.id.tv_text;
        public static final int tv_title = R.id.tv_title;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
        public static final int vo_action_id_delete = R.id.vo_action_id_delete;
        public static final int vo_action_id_share = R.id.vo_action_id_share;
        public static final int webView = R.id.webView;
    }

    public static final class AppLayoutResources {
        private AppLayoutResources() {
        }

        public static final int activity_common_webview = R.layout.activity_common_webview;
        public static final int dialog_gift_alert = R.layout.dialog_gift_alert;
        public static final int dialog_poster = R.layout.dialog_poster;
        public static final int dialog_push_dialog = R.layout.dialog_push_dialog;
        public static final int layout_comment_more_cmt = R.layout.layout_comment_more_cmt;
        public static final int layout_comment_row = R.layout.layout_comment_row;
        public static final int pro_rv_pic_group_news2 = R.layout.pro_rv_pic_group_news2;
        public static final int row_comment_sub = R.layout.row_comment_sub;
        public static final int rv_last_refresh_tag = R.layout.rv_last_refresh_tag;
        public static final int rv_webview = R.layout.rv_webview;
    }

    public static final class AppStringResources {
        private AppStringResources() {
        }

        public static final int all_comment_group_title = R.string.all_comment_group_title;
        public static final int all_sub_comment = R.string.all_sub_comment;
        public static final int collect_fail = R.string.collect_fail;
        public static final int collect_success = R.string.collect_success;
        public static final int comment_detail_reply_num = R.string.comment_detail_reply_num;
        public static final int comment_digged = R.string.comment_digged;
        public static final int commit_btn_txt3 = R.string.commit_btn_txt3;
        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int dialog_button_confirm = R.string.dialog_button_confirm;
        public static final int net_error = R.string.net_error;
    }

    public static final class AppStyleResources {
        private AppStyleResources() {
        }

        public static final int dialog_view_theme = R.style.dialog_view_theme;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int tv_more_tip = R.id.tv_more_tip;
        public static final int vo_action_id_click = R.id.vo_action_id_click;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int pro_rv_pic_group_news_more = R.layout.pro_rv_pic_group_news_more;
    }

    public static final class id {
        private id() {
        }

        public static final int iv_close = R.id.iv_close;
        public static final int tv_ok = R.id.tv_ok;
        public static final int webView = R.id.webView;
    }

    public static final class string {
        private string() {
        }

        public static final int dialog_button_cancel = R.string.dialog_button_cancel;
        public static final int dialog_button_confirm = R.string.dialog_button_confirm;
        public static final int dialog_use_mobile_net_record = R.string.dialog_use_mobile_net_record;
        public static final int go_to_authenticate = R.string.go_to_authenticate;
        public static final int need_authenticate = R.string.need_authenticate;
        public static final int net_error = R.string.net_error;
    }

    public static final class style {
        private style() {
        }

        public static final int dialog_fade_animation = R.style.dialog_fade_animation;
        public static final int dialog_view_theme = R.style.dialog_view_theme;
    }
}
