package com.bravero.common.videosdk.videoplayer.clearscreen;

/**
 * 手势右滑回调接口。
 */
interface PositionCallback {
    /**
     * 当根布局的位置发生改变时，回调该方法。
     * @param x x坐标
     * @param y y坐标
     */
    void onPositionChanged(int x, int y);
}
