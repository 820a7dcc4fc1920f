/*
 * Immutable publish options built through a nested Builder that copies its values into the
 * settings in build(). Options are a retry count, an MP4 file name, a file-only flag, an MP4
 * optimize flag and a retry time. The builder defaults to zero retries, an empty name, both flags
 * 0 and a retry time of 180.
 */
package com.qihoo.livecloud.livekit.api;

import com.qihoo.livecloud.recorder.setting.BaseSettings;

public class QHVCPublishSettings implements BaseSettings{

    private QHVCPublishSettings(){}
    private QHVCPublishSettings(Builder builder){
        this.retry_max = builder.retry_max;
        this.mp4FileName = builder.mp4FileName;
        this.isOnlyToFile = builder.isOnlyToFile;
        this.needMp4Optimize = builder.needMp4Optimize;
        this.retry_max_time = builder.retryMaxTime;
    }
    private int retry_max;
    private String mp4FileName;
    private int isOnlyToFile;//是否只输出文件 0:否 1:只本地视频文件
    private int needMp4Optimize;//是否需要优化mp4文件  0:否 1:是
    /**
     * Filled from the builder's retryMaxTime, whose default is 180.
     */
    private int retry_max_time;
    public int getMax_retry(){
        return retry_max;
    }
    public String getMp4FileName() { return mp4FileName;}
    public int getOnlyToFile() { return isOnlyToFile;}
    public int getMp4Optimize() { return needMp4Optimize; }
    public int getRetry_max_time(){ return retry_max_time;}

    public static class Builder {
        /**
         * Defaults used when a setter is not called; the flags take 0 or 1 as the field comments
         * state.
         */
        private int retry_max = 0;

        private String mp4FileName = "";
        private int isOnlyToFile = 0;//是否只输出文件 0:否 1:只本地视频文件
        private int needMp4Optimize = 0;//是否需要优化mp4文件  0:否 1:是
        private int retryMaxTime = 180;

        public Builder setMax_retry(int max_retry) {
            this.retry_max = max_retry;
            return this;
        }

        public Builder setMp4FileName(String mp4FileName) {
            this.mp4FileName = mp4FileName;
            return this;
        }

        public Builder setOnlyToFile(int isOnlyToFile) {
            this.isOnlyToFile = isOnlyToFile;
            return this;
        }

        public Builder setMp4Optimize(int needMp4Optimize) {
            this.needMp4Optimize = needMp4Optimize;
            return this;
        }

        public Builder setRetryMaxTime(int retryMaxTime) {
            this.retryMaxTime = retryMaxTime;
            return this;
        }

        /**
         * Copies the current values, so the builder can be changed and built again without
         * changing settings already built.
         */
        public QHVCPublishSettings build(){
            return new QHVCPublishSettings(this);
        }

    }

}
