package com.bravero.module.wemedia.model;

/**
 * One of the user's manuscripts in a tab (tabType): its gid, title, covers, news type, check status
 * and reason (JSON texts), whether it is revoked ("1"), publish status, times and link.
 */
public class ManuscriptData {
    private String gid;
    private String title;
    private String[] covers;
    private String news_type;
    private String check_status;
    private String reason;
    private String is_revoke;
    private String tabType;
    private String mtime;
    private String updateTime;
    private String open_url;
    private String publish_status;

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public String[] getCovers() {
        return covers;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getReason() {
        return reason;
    }

    public String getIs_revoke() {
        return is_revoke;
    }

    public String getTabType() {
        return tabType;
    }

    public String getMtime() {
        return mtime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getPublish_status() {
        return publish_status;
    }
}
