package com.bravero.module.wemedia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A time reporter upload: its id, title, description, tags, contact phone, location, cover, time,
 * review status ("0" unchecked, "1" used, "2" not used with a reason, "3" first check) and whether it
 * was packaged into a news item (then it can no longer be edited).
 */
public class UploadVideo {
    private String id;
    private String title;
    private String description;
    private String tags;
    private String verify_phone;
    private String location;
    private String cover;
    private String mtime;
    private String review;
    private String reason;
    @SerializedName("package")
    private boolean packageX;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }

    public String getVerify_phone() {
        return verify_phone;
    }

    public String getLocation() {
        return location;
    }

    public String getCover() {
        return cover;
    }

    public String getMtime() {
        return mtime;
    }

    public String getReview() {
        return review;
    }

    public String getReason() {
        return reason;
    }

    public boolean isPackageX() {
        return packageX;
    }
}
