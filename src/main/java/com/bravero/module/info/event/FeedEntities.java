/*
 * Plain data holders kept as static nested classes. Each class with fields sets every field once
 * from its constructor arguments, in declared order, and holds no other logic. All fields stay
 * public and mutable after construction.
 */
package com.bravero.module.info.event;

public class FeedEntities {
    /**
     * Counts such as ding and comments are held as strings, while isCollect and isDing are ints;
     * nothing here converts or checks them.
     */
    public static class Article {
        public String gid;
        public String url;
        public int isCollect;
        public String title;
        public String summary;
        public int isDing;
        public String ding;
        public String comments;

        public Article(String gid, String url, int isCollect, String title, String summary, int isDing, String ding, String comments) {
            this.gid = gid;
            this.url = url;
            this.isCollect = isCollect;
            this.title = title;
            this.summary = summary;
            this.isDing = isDing;
            this.ding = ding;
            this.comments = comments;
        }
    }

    public static class FeedComment {

    }

    public static class FeedReply {

    }

    public static class FeedAttachment {

    }

    /**
     * Pairs a gid with a moduleKey at an int position; neither the range of position nor the
     * uniqueness of gid is checked here.
     */
    public static class ModuleEntry {
        public String gid;
        public String moduleKey;
        public int position;

        public ModuleEntry(String gid, String moduleKey, int position) {
            this.gid = gid;
            this.moduleKey = moduleKey;
            this.position = position;
        }
    }

    public static class FeedHeader {

    }

    /**
     * Wraps a single string in toJs with no escaping or checking.
     */
    public static class JsPayload {
        public String toJs;

        public JsPayload(String toJs) {
            this.toJs = toJs;
        }
    }
}
