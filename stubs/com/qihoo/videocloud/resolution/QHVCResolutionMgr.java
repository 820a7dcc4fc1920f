package com.qihoo.videocloud.resolution;

import android.content.Context;

import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;

/**
 * Stand-in for the 360 VideoCloud SDK's QHVCResolutionMgr (not served): opens a second engine on
 * the new resolution's URL at the switch position and tells the player when it is open.
 * Status: 0 not started, 5 second player open, 6 switching, 7 done, 8 stopping.
 */
public class QHVCResolutionMgr {
    public interface OnSwitchListener {
        void onPlayerOpened(long secondPlayerId, PlayerControl secondPlayerCtrl, int secondPlayerPos, String openUrl);

        void onError(int errCode, String errMsg);
    }

    public static class SecondPlayerInfo {
        public long playerId;
        public PlayerControl control;
        public int position;
        public String url;
        public String sessionId;
    }

    private volatile int status;
    private volatile SecondPlayerInfo secondPlayer;

    public boolean isUnStart() {
        return status == 0;
    }

    public int getSwitchStatus() {
        return status;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public void resetValue() {
        status = 0;
        secondPlayer = null;
    }

    public SecondPlayerInfo getSecondPlayer() {
        return secondPlayer;
    }

    public void destory(int reason) {
        SecondPlayerInfo info = secondPlayer;
        if (info != null && info.control != null && status != 7) {
            info.control.close(reason);
        }
        resetValue();
    }

    public void switchResolution(Context context, PlayerCallback callback, QHVCSdkConfig config, String channelId,
            String sessionId, PlayerSettings settings, int index, String url, int position, OnSwitchListener listener,
            boolean adapt, long timeMillis, float playBackRate) {
        if (url == null) {
            listener.onError(-1, "no url");
            return;
        }
        status = 1;
        SecondPlayerInfo info = new SecondPlayerInfo();
        info.control = new PlayerControl();
        info.url = url;
        info.position = Math.max(0, position);
        info.sessionId = sessionId + "__switch";
        info.playerId = info.control.openHls(url, 1, info.position, true, 1);
        info.control.setCallback(callback);
        secondPlayer = info;
        listener.onPlayerOpened(info.playerId, info.control, info.position, url);
    }
}
