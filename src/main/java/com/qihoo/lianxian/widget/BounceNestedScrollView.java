/*
 * Lets the single child be dragged past the top or bottom scroll limit and springs it back on
 * release. Each touch event runs handleTouchMove first, then the normal scroll handling. While the
 * scroll position sits at either limit, move events shift the child's layout by a quarter of the
 * finger travel, and originalRect remembers its unshifted bounds until release restores them.
 */
package com.qihoo.lianxian.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动到顶部或底部时可继续拖动内容并回弹的 NestedScrollView
 */
public class BounceNestedScrollView extends StableNestedScrollView {

    private float lastTouchY;
    private View contentView;
    private Rect originalRect = new Rect();


    public BounceNestedScrollView(Context context) {
        super(context);
    }

    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(800);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The child is looked up on every event, so the drag follows whatever child is current.
        contentView = getChildAt(0);
        if (contentView == null) {
            return super.onTouchEvent(event);
        } else {
            handleTouchMove(event);
            return super.onTouchEvent(event);
        }
    }

    public void handleTouchMove(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. The cast comes before the division, so a 10.7
                // px move gives 10 / 4 = 2 px.
                float deltaY = lastTouchY - event.getY();
                int moveDistance = (int) deltaY / 4;
                lastTouchY = event.getY();

                if (isAtEdge()) {
                    // The first move at an edge only records the resting bounds; shifting starts
                    // with the next move.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    } else {
                        int top = contentView.getTop() - moveDistance;
                        contentView.layout(contentView.getLeft(), top, contentView.getRight(), contentView.getBottom() - moveDistance);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isPulledOut()) {
                    restoreContentPosition();
                }
                break;
            default:
                break;
        }
    }

    public void restoreContentPosition() {

        int bottom = contentView.getTop() - originalRect.top;
        int top = 0;

        // Animates from the current offset back to zero over 150 ms while the layout snaps to the
        // saved bounds. Emptying originalRect lets the next drag record fresh bounds.
        ObjectAnimator.ofFloat(contentView, "translationY", bottom, top).setDuration(150).start();

        if (!originalRect.isEmpty()) {
            contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
            originalRect.setEmpty();
        }
    }

    public boolean isPulledOut() {
        return !originalRect.isEmpty();
    }

    public boolean isAtEdge() {
        // maxY is the largest scroll offset: a 2000 px child in an 800 px view gives 1200.
        int maxY = contentView.getMeasuredHeight() - getHeight();
        int nowY = getScrollY();

        return nowY == 0 || nowY == maxY ? true : false;
    }
}
