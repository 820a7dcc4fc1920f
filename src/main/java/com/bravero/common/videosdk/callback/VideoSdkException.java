/*
 * Checked exception carrying only a message string.
 */
package com.bravero.common.videosdk.callback;

public class VideoSdkException extends Exception {
    public VideoSdkException(String message) {
        super(message);
    }
}
