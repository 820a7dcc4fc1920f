/*
 * Plain public-field holder for one push message's id, expiry, content, title, open url and type;
 * toString prints every field, quoting the string ones.
 */
package com.bravero.common.push.BTimePayloadParserV1.model;

public class PushMeta {

    public String msgID;

    public String expire;

    public String content;

    public String title;

    public String open_url;

    public int type;

    @Override
    public String toString() {
        return "PushMeta{" +
                "msgID='" + msgID + '\'' +
                ", expire='" + expire + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", open_url='" + open_url + '\'' +
                ", type=" + type +
                '}';
    }
}
