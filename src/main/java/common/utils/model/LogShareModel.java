/*
 * Carries eight values that the caller passes together to the constructor: six strings (qq through
 * favor), an int news_type and a gid string. There is no no-argument constructor, so each instance
 * starts with all eight set by its creator. Setters can later replace any one of them. Nothing
 * checks the values, so nulls pass straight through.
 */
package common.utils.model;

public class LogShareModel {
    private String qq;
    private String qzone;
    private String wechat;
    private String timeLine;
    private String weibo;
    private String favor;
    private int news_type;
    private String gid;

    /**
     * Arguments are positional, and six of the first six are Strings. Swapping two neighbours such
     * as wechat and timeLine still compiles, but each value lands in the other's field.
     */
    public LogShareModel(String qq, String qzone, String wechat, String timeLine, String weibo, String favor, int news_type, String gid) {

        this.qq = qq;
        this.qzone = qzone;
        this.wechat = wechat;
        this.timeLine = timeLine;
        this.weibo = weibo;
        this.favor = favor;
        this.news_type = news_type;
        this.gid = gid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQzone() {
        return qzone;
    }

    public void setQzone(String qzone) {
        this.qzone = qzone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getTimeLine() {
        return timeLine;
    }

    public void setTimeLine(String timeLine) {
        this.timeLine = timeLine;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getFavor() {
        return favor;
    }

    public void setFavor(String favor) {
        this.favor = favor;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
