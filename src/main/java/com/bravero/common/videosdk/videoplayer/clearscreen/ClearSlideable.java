/*
 * Contract for a container that reports slide offsets to a registered callback and tracks which
 * side the next clear goes to.
 */
package com.bravero.common.videosdk.videoplayer.clearscreen;

/**
 * 手势右滑控制此接口。
 */
public interface ClearSlideable {
    public static enum ClearSide {
        LEFT, RIGHT
    }
    /**
     * 注册滑动偏移量监听器，以使cellController成功绑定root
     *
     * @param lis 偏移量监听器
     */
    void setIPositionCallBack(PositionCallback lis);

    /**
     * 设置默认历史消失处
     */
    void setClearSide(ClearSide orientation);

}
