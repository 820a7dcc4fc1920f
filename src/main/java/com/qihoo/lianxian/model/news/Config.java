/*
 * Holds four string settings (channel, hotfix_rsa, hotfix_url, ws_url), each read and written only
 * through its own getter and setter. Nothing is validated or defaulted, so every value stays null
 * until its setter is called.
 */
package com.qihoo.lianxian.model.news;

public class Config {

    private String channel;

    private String hotfix_rsa;

    private String hotfix_url;

    private String ws_url;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHotfix_rsa() {
        return hotfix_rsa;
    }

    public void setHotfix_rsa(String hotfix_rsa) {
        this.hotfix_rsa = hotfix_rsa;
    }

    public String getHotfix_url() {
        return hotfix_url;
    }

    public void setHotfix_url(String hotfix_url) {
        this.hotfix_url = hotfix_url;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }
}
