package com.bravero.resources;

import com.bravero.resources.ResourceIds;

/**
 * The app's resource ids under the names the code that imports com.bravero.resources.AppResources uses, looked up in
 * the one resource table by kind and name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AppAnimResources {
        private AppAnimResources() {
        }

        public static final int digg_click_scale = ResourceIds.of("anim", "digg_click_scale");
    }

    public static final class AppColorResources {
        private AppColorResources() {
        }

        public static final int btime_transparent_80percent = ResourceIds.of("color", "btime_transparent_80percent");
        public static final int c5 = ResourceIds.of("color", "c5");
        public static final int color14 = ResourceIds.of("color", "color14");
        public static final int color7 = ResourceIds.of("color", "color7");
    }

    public static final class AppDrawableResources {
        private AppDrawableResources() {
        }

        public static final int comment_avatar = ResourceIds.of("drawable", "comment_avatar");
        public static final int ic_video_like = ResourceIds.of("drawable", "ic_video_like");
        public static final int ic_video_like_done = ResourceIds.of("drawable", "ic_video_like_done");
        public static final int icon_rank_baiyin = ResourceIds.of("drawable", "icon_rank_baiyin");
        public static final int icon_rank_bojin = ResourceIds.of("drawable", "icon_rank_bojin");
        public static final int icon_rank_huangjin = ResourceIds.of("drawable", "icon_rank_huangjin");
        public static final int icon_rank_qingtong = ResourceIds.of("drawable", "icon_rank_qingtong");
        public static final int img_dialog_baiyin = ResourceIds.of("drawable", "img_dialog_baiyin");
        public static final int img_dialog_bojin = ResourceIds.of("drawable", "img_dialog_bojin");
        public static final int img_dialog_huangjin = ResourceIds.of("drawable", "img_dialog_huangjin");
        public static final int img_dialog_qingtong = ResourceIds.of("drawable", "img_dialog_qingtong");
        public static final int sl_item_bg = ResourceIds.of("drawable", "sl_item_bg");
    }

    public static final class AppIdResources {
        private AppIdResources() {
        }

        public static final int bot_content = ResourceIds.of("id", "bot_content");
        public static final int bot_title_text = ResourceIds.of("id", "bot_title_text");
        public static final int cardview_corner = ResourceIds.of("id", "cardview_corner");
        public static final int comment_account = ResourceIds.of("id", "comment_account");
        public static final int comment_account_sub = ResourceIds.of("id", "comment_account_sub");
        public static final int comment_avata = ResourceIds.of("id", "comment_avata");
        public static final int comment_content = ResourceIds.of("id", "comment_content");
        public static final int comment_delete = ResourceIds.of("id", "comment_delete");
        public static final int comment_more_tv = ResourceIds.of("id", "comment_more_tv");
        public static final int comment_plus_num = ResourceIds.of("id", "comment_plus_num");
        public static final int comment_reply = ResourceIds.of("id", "comment_reply");
        public static final int comment_sub_line = ResourceIds.of("id", "comment_sub_line");
        public static final int comment_sub_msg_tv = ResourceIds.of("id", "comment_sub_msg_tv");
        public static final int comment_time = ResourceIds.of("id", "comment_time");
        public static final int container = ResourceIds.of("id", "container");
        public static final int current_position = ResourceIds.of("id", "current_position");
        public static final int del_img_container = ResourceIds.of("id", "del_img_container");
        public static final int empty_view_stub = ResourceIds.of("id", "empty_view_stub");
        public static final int error_view_stub = ResourceIds.of("id", "error_view_stub");
        public static final int gift_float_image = ResourceIds.of("id", "gift_float_image");
        public static final int gift_float_view_close = ResourceIds.of("id", "gift_float_view_close");
        public static final int image_alert = ResourceIds.of("id", "image_alert");
        public static final int iv_action_close = ResourceIds.of("id", "iv_action_close");
        public static final int iv_alert_close = ResourceIds.of("id", "iv_alert_close");
        public static final int iv_back = ResourceIds.of("id", "iv_back");
        public static final int iv_close = ResourceIds.of("id", "iv_close");
        public static final int iv_corner = ResourceIds.of("id", "iv_corner");
        public static final int iv_dialog_bg = ResourceIds.of("id", "iv_dialog_bg");
        public static final int iv_logo = ResourceIds.of("id", "iv_logo");
        public static final int iv_more = ResourceIds.of("id", "iv_more");
        public static final int iv_rank = ResourceIds.of("id", "iv_rank");
        public static final int list = ResourceIds.of("id", "list");
        public static final int loading_layout = ResourceIds.of("id", "loading_layout");
        public static final int more_comment = ResourceIds.of("id", "more_comment");
        public static final int outer_layout = ResourceIds.of("id", "outer_layout");
        public static final int recycler_view_header = ResourceIds.of("id", "recycler_view_header");
        public static final int rl_container = ResourceIds.of("id", "rl_container");
        public static final int rl_corner = ResourceIds.of("id", "rl_corner");
        public static final int rl_rank = ResourceIds.of("id", "rl_rank");
        public static final int sub_comment = ResourceIds.of("id", "sub_comment");
        public static final int sub_comment_delete = ResourceIds.of("id", "sub_comment_delete");
        public static final int sub_num = ResourceIds.of("id", "sub_num");
        public static final int sum_count = ResourceIds.of("id", "sum_count");
        public static final int swipe_refresh_layout = ResourceIds.of("id", "swipe_refresh_layout");
        public static final int title_layout = ResourceIds.of("id", "title_layout");
        public static final int title_txt = ResourceIds.of("id", "title_txt");
        public static final int toolbar = ResourceIds.of("id", "toolbar");
        public static final int tv_alert_subtitle = ResourceIds.of("id", "tv_alert_subtitle");
        public static final int tv_alert_sure = ResourceIds.of("id", "tv_alert_sure");
        public static final int tv_alert_title = ResourceIds.of("id", "tv_alert_title");
        public static final int tv_corner = ResourceIds.of("id", "tv_corner");
        public static final int tv_integral = ResourceIds.of("id", "tv_integral");
        public static final int tv_leve = ResourceIds.of("id", "tv_leve");
        public static final int tv_rank = ResourceIds.of("id", "tv_rank");
        public static final int tv_replay_num = ResourceIds.of("id", "tv_replay_num");
        public static final int tv_reward = ResourceIds.of("id", "tv_reward");
        public static final int tv_text = ResourceIds.of("id", "tv_text");
        public static final int tv_title = ResourceIds.of("id", "tv_title");
        public static final int vo_action_id_click = ResourceIds.of("id", "vo_action_id_click");
        public static final int vo_action_id_delete = ResourceIds.of("id", "vo_action_id_delete");
        public static final int vo_action_id_share = ResourceIds.of("id", "vo_action_id_share");
        public static final int webView = ResourceIds.of("id", "webView");
    }

    public static final class AppLayoutResources {
        private AppLayoutResources() {
        }

        public static final int activity_common_webview = ResourceIds.of("layout", "activity_common_webview");
        public static final int alert_dialog = ResourceIds.of("layout", "alert_dialog");
        public static final int dialog_gift_alert = ResourceIds.of("layout", "dialog_gift_alert");
        public static final int dialog_poster = ResourceIds.of("layout", "dialog_poster");
        public static final int dialog_push_dialog = ResourceIds.of("layout", "dialog_push_dialog");
        public static final int dialog_sign_tip = ResourceIds.of("layout", "dialog_sign_tip");
        public static final int item_corner = ResourceIds.of("layout", "item_corner");
        public static final int layout_comment_more_cmt = ResourceIds.of("layout", "layout_comment_more_cmt");
        public static final int layout_comment_row = ResourceIds.of("layout", "layout_comment_row");
        public static final int layout_text_bottom = ResourceIds.of("layout", "layout_text_bottom");
        public static final int pro_rv_pic_group_news2 = ResourceIds.of("layout", "pro_rv_pic_group_news2");
        public static final int recycler_view_wrapper = ResourceIds.of("layout", "recycler_view_wrapper");
        public static final int row_comment_sub = ResourceIds.of("layout", "row_comment_sub");
        public static final int rv_last_refresh_tag = ResourceIds.of("layout", "rv_last_refresh_tag");
        public static final int rv_webview = ResourceIds.of("layout", "rv_webview");
        public static final int toast_time_money_tips1 = ResourceIds.of("layout", "toast_time_money_tips1");
        public static final int toast_time_money_tips2 = ResourceIds.of("layout", "toast_time_money_tips2");
    }

    public static final class AppStringResources {
        private AppStringResources() {
        }

        public static final int all_comment_group_title = ResourceIds.of("string", "all_comment_group_title");
        public static final int all_sub_comment = ResourceIds.of("string", "all_sub_comment");
        public static final int collect_fail = ResourceIds.of("string", "collect_fail");
        public static final int collect_success = ResourceIds.of("string", "collect_success");
        public static final int comment_detail_reply_num = ResourceIds.of("string", "comment_detail_reply_num");
        public static final int comment_digged = ResourceIds.of("string", "comment_digged");
        public static final int commit_btn_txt3 = ResourceIds.of("string", "commit_btn_txt3");
        public static final int dialog_button_cancel = ResourceIds.of("string", "dialog_button_cancel");
        public static final int dialog_button_confirm = ResourceIds.of("string", "dialog_button_confirm");
        public static final int dialog_get_reward = ResourceIds.of("string", "dialog_get_reward");
        public static final int get_tips_title = ResourceIds.of("string", "get_tips_title");
        public static final int net_error = ResourceIds.of("string", "net_error");
        public static final int toast_comment_essay = ResourceIds.of("string", "toast_comment_essay");
        public static final int toast_default = ResourceIds.of("string", "toast_default");
        public static final int toast_interactive_success = ResourceIds.of("string", "toast_interactive_success");
        public static final int toast_look_video = ResourceIds.of("string", "toast_look_video");
        public static final int toast_read_essay = ResourceIds.of("string", "toast_read_essay");
        public static final int toast_receive_push = ResourceIds.of("string", "toast_receive_push");
        public static final int toast_share_success = ResourceIds.of("string", "toast_share_success");
        public static final int toast_sign_success = ResourceIds.of("string", "toast_sign_success");
    }

    public static final class AppStyleResources {
        private AppStyleResources() {
        }

        public static final int dialog_view_theme = ResourceIds.of("style", "dialog_view_theme");
    }

    public static final class AppStyleable {
        private AppStyleable() {
        }

        public static final int[] SeekBarView = ResourceIds.array("SeekBarView");
        public static final int SeekBarView_circleCount = ResourceIds.of("styleable", "SeekBarView_circleCount");
        public static final int SeekBarView_textSize = ResourceIds.of("styleable", "SeekBarView_textSize");
        public static final int[] UltimateRecyclerview = ResourceIds.array("UltimateRecyclerview");
        public static final int UltimateRecyclerview_recyclerviewClipToPadding = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewClipToPadding");
        public static final int UltimateRecyclerview_recyclerviewDefaultSwipeColor = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewDefaultSwipeColor");
        public static final int UltimateRecyclerview_recyclerviewEmptyView = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewEmptyView");
        public static final int UltimateRecyclerview_recyclerviewPadding = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewPadding");
        public static final int UltimateRecyclerview_recyclerviewPaddingBottom = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewPaddingBottom");
        public static final int UltimateRecyclerview_recyclerviewPaddingLeft = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewPaddingLeft");
        public static final int UltimateRecyclerview_recyclerviewPaddingRight = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewPaddingRight");
        public static final int UltimateRecyclerview_recyclerviewPaddingTop = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewPaddingTop");
        public static final int UltimateRecyclerview_recyclerviewScrollbars = ResourceIds.of("styleable", "UltimateRecyclerview_recyclerviewScrollbars");
        public static final int[] bot_arr = ResourceIds.array("bot_arr");
        public static final int bot_arr_bot_content = ResourceIds.of("styleable", "bot_arr_bot_content");
        public static final int bot_arr_bot_title = ResourceIds.of("styleable", "bot_arr_bot_title");
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int tv_more_tip = ResourceIds.of("id", "tv_more_tip");
        public static final int vo_action_id_click = ResourceIds.of("id", "vo_action_id_click");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int pro_rv_pic_group_news_more = ResourceIds.of("layout", "pro_rv_pic_group_news_more");
    }

    public static final class color {
        private color() {
        }

        public static final int translucent_white = ResourceIds.of("color", "translucent_white");
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon_zb_location = ResourceIds.of("drawable", "icon_zb_location");
        public static final int icon_zb_location_pressed = ResourceIds.of("drawable", "icon_zb_location_pressed");
    }

    public static final class id {
        private id() {
        }

        public static final int center_menu_plus = ResourceIds.of("id", "center_menu_plus");
        public static final int cloud_disk = ResourceIds.of("id", "cloud_disk");
        public static final int create_article = ResourceIds.of("id", "create_article");
        public static final int id_button = ResourceIds.of("id", "id_button");
        public static final int iv_close = ResourceIds.of("id", "iv_close");
        public static final int tv_ok = ResourceIds.of("id", "tv_ok");
        public static final int webView = ResourceIds.of("id", "webView");
    }

    public static final class string {
        private string() {
        }

        public static final int dialog_button_cancel = ResourceIds.of("string", "dialog_button_cancel");
        public static final int dialog_button_confirm = ResourceIds.of("string", "dialog_button_confirm");
        public static final int dialog_use_mobile_net_record = ResourceIds.of("string", "dialog_use_mobile_net_record");
        public static final int go_to_authenticate = ResourceIds.of("string", "go_to_authenticate");
        public static final int need_authenticate = ResourceIds.of("string", "need_authenticate");
        public static final int net_error = ResourceIds.of("string", "net_error");
    }

    public static final class style {
        private style() {
        }

        public static final int dialog_fade_animation = ResourceIds.of("style", "dialog_fade_animation");
        public static final int dialog_scale_animation = ResourceIds.of("style", "dialog_scale_animation");
        public static final int dialog_share_img_view_theme = ResourceIds.of("style", "dialog_share_img_view_theme");
        public static final int dialog_slide_animation = ResourceIds.of("style", "dialog_slide_animation");
        public static final int dialog_view_theme = ResourceIds.of("style", "dialog_view_theme");
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] TopicTextView = ResourceIds.array("TopicTextView");
        public static final int TopicTextView_tagBgColor = ResourceIds.of("styleable", "TopicTextView_tagBgColor");
        public static final int TopicTextView_tagText = ResourceIds.of("styleable", "TopicTextView_tagText");
        public static final int TopicTextView_tagTextColor = ResourceIds.of("styleable", "TopicTextView_tagTextColor");
        public static final int TopicTextView_tagTextSize = ResourceIds.of("styleable", "TopicTextView_tagTextSize");
        public static final int TopicTextView_text = ResourceIds.of("styleable", "TopicTextView_text");
        public static final int TopicTextView_topicMaxLines = ResourceIds.of("styleable", "TopicTextView_topicMaxLines");
        public static final int TopicTextView_topicTextColor = ResourceIds.of("styleable", "TopicTextView_topicTextColor");
        public static final int TopicTextView_topicTextSize = ResourceIds.of("styleable", "TopicTextView_topicTextSize");
    }
}
