/*
 * Holds the integer codes and string keys shared by the live kit API. Integer groups cover encoder
 * type, the H.264 transport switch, encoded-data kind, hard-encoder size codes and camera facing.
 * String groups name media settings, publish settings and the statistics map. QHVCLiveKitAdvanced
 * reads the transport-kind codes in transportEncode and the RecordMessage keys in getTansportInfo.
 */
package com.qihoo.livecloud.livekit.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量
 * 1. 录制相关常量
 * 2. 媒体配置参数相关常量
 * 3. 发布配置相关常量
 */
public class QHVCConstants {

    /**
     * 录制相关的常量
     */
    public static class RecorderConstants {

        /**
         * 软编
         */
        public static final int ENCODE_SOFTWARE = 2;
        /**
         * 硬编
         */
        public static final int ENCODE_HARDWARE = 1;


        /**
         * Kept only in source, so it checks nothing at run time; it marks int parameters meant to
         * take ENCODE_SOFTWARE (2) or ENCODE_HARDWARE (1).
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface EncodeType {
        }


        /**
         * h264关闭
         */
        public static final int TRANSH246_CLOSE = 0;
        /**
         * h264打开
         */
        public static final int TRANSH246_OPEN = 1;


        /**
         * Tags the switch argument of QHVCLiveKitAdvanced.setTransH264; callers are expected to
         * pass 0 or 1.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface TransH246 {
        }


        /**
         * 传递编码后的音频
         */
        public static final int TRANSPORT_AUDIO_ENCODE = 0;
        /**
         * 传递编码后的视频
         */
        public static final int TRANSPORT_VIDEO_ENCODE = 1;

        /**
         * Tags the kind argument of transportEncode, where 0 routes to audio input, 1 to video
         * input, and any other value is dropped.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface TransportAudioOrVideoEncode {
        }

    }

    /**
     * Numbered codes 1 to 8, not pixel counts; setHardEncodeSize takes width and height directly
     * rather than one of these codes.
     */
    public static class HardEncoderSize {
        public static final int ENCODER_360X640 = 1;
        public static final int ENCODER_720X1280 = 2;
        public static final int ENCODER_1080X1920 = 3;
        public static final int ENCODER_360X360 = 4;
        public static final int ENCODER_480X480 = 5;
        public static final int ENCODER_720X720 = 6;
        public static final int ENCODER_480X854 = 7;
        public static final int ENCODER_640X1136 = 8;
    }

    public static class Camera {
        public static final int FACING_BACK = 0;
        public static final int FACING_FRONT = 1;
    }

    /**
     * Each key's string value equals its own field name, so a key looked up by name and by
     * constant is the same string.
     */
    public static class MediaSettingKey {
        public static final String inputAudioFormat = "inputAudioFormat";
        public static final String outputAudioFormat = "outputAudioFormat";
        public static final String inputVideoFormat = "inputVideoFormat";
        public static final String outputVideoFormat = "outputVideoFormat";
        public static final String rotate = "rotate";
        public static final String channelConfig = "channelConfig";
        public static final String codecWidth = "codecWidth";
        public static final String codecHeight = "codecHeight";
        public static final String targetBitrate = "targetBitrate";
        public static final String avgBitrate = "avgBitrate";
        public static final String cropMode = "cropMode";
        public static final String mIFrameInterval = "mIFrameInterval";
        public static final String sampleRate = "sampleRate";
        public static final String fps = "fps";
    }


    /**
     * Keys that match the fields QHVCPublishSettings.Builder sets, apart from the retry time,
     * which has no key here.
     */
    public static class PublishSettingKey {
        public static final String retry_max = "retry_max";
        public static final String mp4FileName = "mp4FileName";
        public static final String isOnlyToFile = "isOnlyToFile";
        public static final String needMp4Optimize = "needMp4Optimize";
    }

    /**
     * Keys of the map returned by getTansportInfo; every value in that map is a decimal string.
     */
    public static class RecordMessage {
        public static final String SPEED = "speed";
        public static final String FPSSPEED = "fpsSpeed";
        public static final String CODESPEED = "codeSpeed";
        public static final String DROPFPS = "dropFps";
        public static final String STORELENGTH = "storeLength";
        public static final String PUSHSTATUS = "pushstatus";

    }


}
