package com.qihoo.livecloud.sdk;

import android.content.Context;

import com.qihoo.livecloud.tools.NetUtil;

/** Stand-in for the 360 LiveCloud SDK's QHVCSdkConfig (not served): the app's ids for the video cloud. */
public class QHVCSdkConfig {
    private Context context;
    private String appId;
    private String appVersion;
    private String machineId;
    private String userId;
    private String businessId;
    private String scheduleUrl;
    private DebugUtils debugUtils;

    public Context getContext() { return context; }
    public String getAppId() { return appId; }
    public String getAppVersion() { return appVersion; }
    public String getMachineId() { return machineId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    /** The business id is the app id unless one was set. */
    public String getBusinessId() { return businessId != null ? businessId : appId; }
    public String getScheduleUrl() { return scheduleUrl; }
    public DebugUtils getDebugUtils() { return debugUtils; }

    public String getNetworkType() {
        return context == null ? "unknow" : NetUtil.getNetworkTypeName(context);
    }

    public static class Builder {
        private final QHVCSdkConfig config = new QHVCSdkConfig();

        public Builder(Context context) {
            config.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppVersion(String appVersion) { config.appVersion = appVersion; return this; }
        public Builder setMachineId(String machineId) { config.machineId = machineId; return this; }
        public Builder setUserId(String userId) { config.userId = userId; return this; }
        public Builder setBusinessId(String businessId) { config.businessId = businessId; return this; }
        public Builder setScheduleUrl(String scheduleUrl) { config.scheduleUrl = scheduleUrl; return this; }
        public Builder setDebugUtils(DebugUtils debugUtils) { config.debugUtils = debugUtils; return this; }

        public QHVCSdkConfig build() {
            return config;
        }
    }
}
