/*
 * Callbacks that LeboManager's handler makes on its Looper thread: found devices, a connection,
 * playback position, and the loading, completion, stop and error states.
 */
package com.bravero.common.videosdk.lebo;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface LeboListener {
    void onBrowseResult(List<LelinkServiceInfo> list);

    void onConnected(LelinkServiceInfo lelinkServiceInfo);

    void onPositionUpdate(int current, int duration);

    void onCompletion();

    void onPlayStop();

    void onLoading();

    void onPlayError();
}
