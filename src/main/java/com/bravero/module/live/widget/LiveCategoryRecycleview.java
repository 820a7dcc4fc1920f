/*
 * A RecyclerView that, during a mostly horizontal drag, asks its parent to stop intercepting
 * touches once the list cannot scroll further in at least one horizontal direction. It still
 * returns RecyclerView's own intercept decision unchanged.
 */
package com.bravero.module.live.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在横向垂直方向交叉滑动时会出现冲突 该类解决该问题
 */
public class LiveCategoryRecycleview extends RecyclerView {

    private float downX = 0;
    private float downY = 0;

    public LiveCategoryRecycleview(Context context) {
        super(context);
    }

    public LiveCategoryRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCategoryRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);
        float moveX = ev.getX();
        float moveY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = moveY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the ACTION_DOWN point; e.g. a down at (100,100) and
                // a move to (160,120) give dX 60 and dY 20, which counts as horizontal.
                float dX = Math.abs(moveX - downX);
                float dY = Math.abs(moveY - downY);

                if (dX > dY) {
                    // True at either end of the list, and also when the content is too short to
                    // scroll in either direction.
                    if (!canScrollHorizontally(-1) || !canScrollHorizontally(1)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

        }
        return intercepted;
    }
}
