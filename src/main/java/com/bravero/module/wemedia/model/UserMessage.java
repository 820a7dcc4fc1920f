package com.bravero.module.wemedia.model;

/**
 * A message to the user: its id, type (1 about an article, 4 an invitation to a media channel),
 * sender, text, relative time, whether it was read (1) and what it is about.
 */
public class UserMessage {
    private String id;
    public int type;
    private Sender sender;
    private String content;
    private String relative_time;
    private int is_read;
    private Data data;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Sender getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public String getRelative_time() {
        return relative_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public Data getData() {
        return data;
    }

    public static class Sender {
        private String head_img;
        private String nick_name;

        public String getHead_img() {
            return head_img;
        }

        public String getNick_name() {
            return nick_name;
        }
    }

    /** The article (gid, title, image, state and link) or the inviting media channel (media_id). */
    public static class Data {
        private String gid;
        private String title;
        private String image_url;
        private String status;
        private String open_url;
        private String media_id;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getStatus() {
            return status;
        }

        public String getOpen_url() {
            return open_url;
        }

        public String getMedia_id() {
            return media_id;
        }
    }

    /** The count of unread messages. */
    public static class UnReadMessage {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
