/*
 * Keeps a list of views that follow a swipe container's slide. On construction it sets the
 * container's clear side to RIGHT and registers a position callback that translates every listed
 * view by the reported offset. The caller may add or remove views at any time.
 */
package com.bravero.common.videosdk.videoplayer.clearscreen;

import android.view.View;

import java.util.LinkedList;

/**
 * 需要显示和隐藏的控件，调整父容器后，请手动添加该控件。
 */
public class ClearCellController {
    /**
     * Holds each view at most once, in insertion order.
     */
    private LinkedList<View> cells;
    private ClearSlideable root;

    ClearCellController(ClearSlideable rootView) {
        this.setRoot(rootView);
        // Runs after setRoot because the default side is forwarded to root, and before bindRoot so
        // the list exists before any callback arrives.
        initCells();
        bindRoot();
    }

    private void setRoot(ClearSlideable root) {
        if (null != root) {
            this.root = root;
        }
    }

    private void initCells() {
        cells = new LinkedList<>();
        setClearSide(ClearSlideable.ClearSide.RIGHT);
    }

    private void bindRoot() {
        if (null != root) {
            root.setIPositionCallBack(new PositionCallback() {
                @Override
                public void onPositionChanged(int x, int y) {
                    // 平移控件
                    for (int i = 0; i < cells.size(); i++) {
                        cells.get(i).setTranslationX(x);
                        cells.get(i).setTranslationY(y);
                    }
                }
            });
        }
    }

    public void setClearSide(ClearSlideable.ClearSide orientation) {
        if (root != null) {
            root.setClearSide(orientation);
        }
    }

    public void addCells(View... views) {
        for (View v : views) {
            if (!cells.contains(v)) {
                cells.add(v);
            }
        }
    }

    public void removeCells(View... views) {
        for (View v : views) {
            cells.remove(v);
        }
    }
}
