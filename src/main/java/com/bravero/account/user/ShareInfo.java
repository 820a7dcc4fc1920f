package com.bravero.account.user;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a share sends: the link, the news id, title, text, image (a remote URL, a local path or a
 * bitmap) and the content type the share report names (0 news, other values video).
 * Serializable, as QqShare hands it to QQProxyActivity in an extra; the bitmap stays behind.
 */
public class ShareInfo implements Serializable {
    private String url;
    private String nid;
    private String title;
    private String content;
    private String imgUrl;
    private String imgPath;
    private int shareContentType;
    private int type;
    private transient Bitmap bitmap;

    public ShareInfo() {
    }

    public ShareInfo(String url, String nid, String title, String content, String imgUrl, String imgPath,
                     int shareContentType) {
        this.url = url;
        this.nid = nid;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.imgPath = imgPath;
        this.shareContentType = shareContentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
