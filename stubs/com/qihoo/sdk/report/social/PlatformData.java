package com.qihoo.sdk.report.social;

/** Stand-in for 360 QHStat's PlatformData (not served): a social account's profile for the report. */
public class PlatformData {
    public enum Platform {
        SINA_WEIBO, TENCENT_QQ, WEIXIN, RENREN, OTHER
    }

    public enum Gender {
        MALE, FEMALE
    }

    private final Platform platform;
    private final String userId;
    private String weiboId;
    private String name;
    private Gender gender;
    private final long time = System.currentTimeMillis();

    public PlatformData(Platform platform, String userId) {
        this.platform = platform;
        this.userId = userId;
    }

    public Platform getPlatform() { return platform; }
    public String getUserId() { return userId; }
    public String getWeiboId() { return weiboId; }
    public void setWeiboId(String weiboId) { this.weiboId = weiboId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public long getTime() { return time; }
}
