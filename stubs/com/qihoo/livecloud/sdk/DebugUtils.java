package com.qihoo.livecloud.sdk;

/** Stand-in for the 360 LiveCloud SDK's DebugUtils (not served): the SDK's log switches. */
public class DebugUtils {
    private boolean writeLogs;
    private int playerLogLevel;
    private int transportLogLevel;

    public DebugUtils setWriteLogs(boolean writeLogs) {
        this.writeLogs = writeLogs;
        return this;
    }

    public DebugUtils setPlayerLogLevel(int level) {
        this.playerLogLevel = level;
        return this;
    }

    public DebugUtils setTransportLogLevel(int level) {
        this.transportLogLevel = level;
        return this;
    }

    public boolean isWriteLogs() {
        return writeLogs;
    }

    public int getPlayerLogLevel() {
        return playerLogLevel;
    }

    public int getTransportLogLevel() {
        return transportLogLevel;
    }
}
