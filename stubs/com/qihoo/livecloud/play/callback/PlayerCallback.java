package com.qihoo.livecloud.play.callback;

/** Stand-in for the 360 LiveCloud SDK's PlayerCallback (not served): what the player engine reports. */
public interface PlayerCallback {
    void onPlayerMsg(long playerId, int command, long para1, long para2, int user);

    void onPlayerMsgHandle(long playerId, int command, long para1, long para2, int user);

    void onUpdateStatus(long playerId, int vbps, int abps, int vfps, int afps, int fps, int bitrate, int param1, int param2, int user);

    void onUpdateGPPlayState(long playerId, long nowTime, long videoBufferTime, long audioBufferTime);

    void onMessage(long playerId, int id, int type, int flags, int size, long data, long time);

    void onUserDefineData(long playerId, byte[] data, int length);

    long onPacketCallBack(long playerId, long context, long packet);

    void onSeiMeta(long playerId, long type, String data, int user);

    void onCustomizeSeiMeta(long playerId, byte[] uuid, byte[] data);
}
