package com.bravero.module.wemedia.model;

import java.util.List;

/**
 * One of the user's comments: its id, the id used to delete it, its text and the news item it was
 * written on.
 */
public class Comment {
    private String id;
    private String commentId;
    private String message;
    private News news;

    public String getId() {
        return id;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getMessage() {
        return message;
    }

    public News getNews() {
        return news;
    }

    /** The commented news item. */
    public static class News {
        private String gid;
        private String title;
        private List<String> covers;
        private String open_url;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getCovers() {
            return covers;
        }

        public String getOpen_url() {
            return open_url;
        }
    }
}
