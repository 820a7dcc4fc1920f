package com.bravero.account.user;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share sends: the link, the news id, title, text, image (a remote URL, a local path or a
 * bitmap) and the content type the share report names (0 news, other values video).
 * Parcelable, as QqShare hands it to QQProxyActivity and the live room to its tabs; the bitmap stays
 * behind.
 */
public class ShareInfo implements Parcelable {
    private String url;
    private String nid;
    private String title;
    private String content;
    private String imgUrl;
    private String imgPath;
    private int shareContentType;
    private int type;
    private Bitmap bitmap;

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

    protected ShareInfo(Parcel in) {
        url = in.readString();
        nid = in.readString();
        title = in.readString();
        content = in.readString();
        imgUrl = in.readString();
        imgPath = in.readString();
        shareContentType = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(nid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgUrl);
        dest.writeString(imgPath);
        dest.writeInt(shareContentType);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
