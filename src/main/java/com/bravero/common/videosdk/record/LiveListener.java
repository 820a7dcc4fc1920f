/*
 * Receives status messages and stream-ready reports from a live recording session.
 */
package com.bravero.common.videosdk.record;

public interface LiveListener {

    void showStatus(String msg,int errCode);

    void reportReady(String snCode, String rtmpUrl, int result);
}
