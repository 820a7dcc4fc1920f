/*
 * Carries extra data for one live item: its id, booking flag, status, watch text, video source
 * type and related topics, chats and likes. It only stores values through getters and setters,
 * with no checks, defaults or copying.
 */
package com.bravero.module.live.model;

import common.utils.model.RecentChatItem;
import common.utils.model.RecentLikeItem;
import common.utils.model.Topics;

import java.util.List;

public class LiveExtra {
    /**
     * The id is kept as a String, so it is never parsed or range-checked here.
     */
    private String live_id;
    /**
     * The booking flag is a String rather than a boolean, so callers must compare its text
     * themselves.
     */
    private String is_book;
    /**
     * An int status that defaults to 0 when never set.
     */
    private int live_status;
    private String watch_str;
    private String video_source_type;
    private List<Topics> topics;// 关联话题
    private List<RecentChatItem> recent_chat;// 关联的 chat 数据
    private List<RecentLikeItem> recent_like;// 关联的 like 数据

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Returns null when no value was set.
     */
    public String getIs_book() {
        return is_book;
    }

    public void setIs_book(String is_book) {
        this.is_book = is_book;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getWatch_str() {
        return watch_str;
    }

    public void setWatch_str(String watch_str) {
        this.watch_str = watch_str;
    }

    public String getVideo_source_type() {
        return video_source_type;
    }

    public void setVideo_source_type(String video_source_type) {
        this.video_source_type = video_source_type;
    }

    /**
     * Each list getter returns the stored reference itself, or null if none was set; callers must
     * check for null before iterating.
     */
    public List<Topics> getTopics() {
        return topics;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }

    public List<RecentChatItem> getRecent_chat() {
        return recent_chat;
    }

    public void setRecent_chat(List<RecentChatItem> recent_chat) {
        this.recent_chat = recent_chat;
    }

    public List<RecentLikeItem> getRecent_like() {
        return recent_like;
    }

    public void setRecent_like(List<RecentLikeItem> recent_like) {
        this.recent_like = recent_like;
    }
}
