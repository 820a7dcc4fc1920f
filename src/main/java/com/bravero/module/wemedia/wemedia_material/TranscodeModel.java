package com.bravero.module.wemedia.wemedia_material;

/**
 * The material server's answer to a transcode request: code 20000 when the request is accepted,
 * otherwise a message to show.
 */
public class TranscodeModel {

    public static class Result {
        @com.google.gson.annotations.SerializedName("code")
        public int code;

        @com.google.gson.annotations.SerializedName("message")
        public String message;
    }
}
