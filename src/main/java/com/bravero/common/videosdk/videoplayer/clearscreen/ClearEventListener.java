package com.bravero.common.videosdk.videoplayer.clearscreen;

/**
 * 回调接口
 */
public interface ClearEventListener {
    /**
     * 右滑消失掉后回调的消息
     */
    public abstract void onRightCleared();
    /**
     * 左滑消失掉后回调的消息
     */
    public abstract void onLeftCleared();
}
