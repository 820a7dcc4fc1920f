/*
 * Scroll view that lets its single child be dragged past the top or bottom edge at a quarter of
 * finger speed, then slides it back on release. The first move at an edge saves the child's
 * bounds, later moves shift its layout, and ACTION_UP restores the bounds and animates
 * translationY back to zero.
 */
package common.utils.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BounceNestedScrollView extends StableNestedScrollView {

    public BounceNestedScrollView(Context context) {
        super(context);
    }

    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets a minimum height, given in pixels.
        setMinimumHeight(800);
    }

    public BounceNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float lastY;
    private Rect originalRect = new Rect();
    private View child;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        child = getChildAt(0);
        if (child == null) {
            return super.onTouchEvent(ev);
        }
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    public void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float preY = lastY;
                float nowY = ev.getY();
                // The cast applies before dividing, so a 7.5px move gives 7/4 = 1, and any move
                // under 4px gives 0. The value is positive when the finger moves up.
                int deltaY = (int) (preY - nowY) / 4;
                lastY = nowY;
                if (isAtEdge()) {
                    // The first move at an edge only records the resting bounds; shifting starts
                    // with the next move.
                    if (originalRect.isEmpty()) {
                        originalRect.set(child.getLeft(),
                                child.getTop(),
                                child.getRight(),
                                child.getBottom());
                    } else {
                        int yy = child.getTop() - deltaY;
                        child.layout(
                                child.getLeft(),
                                yy,
                                child.getRight(),
                                child.getBottom() - deltaY
                        );
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isMoved()) {
                    resetPosition();
                }
                break;
        }
    }

    public void resetPosition() {
        // Precondition: child was set by an earlier onTouchEvent. The layout snaps back at once
        // while translationY starts at the old displacement, so the child appears to glide back
        // over 150ms. For example, a child left 12px low starts at translationY 12 and eases to 0.
        int startY = child.getTop() - originalRect.top;
        int endY = 0;
        ObjectAnimator anim = ObjectAnimator.ofFloat(child, "translationY", startY, endY);
        anim.setDuration(150);
        anim.start();
        if (!originalRect.isEmpty()) {
            child.layout(originalRect.left,
                    originalRect.top,
                    originalRect.right,
                    originalRect.bottom);
            originalRect.setEmpty();
        }
    }

    public boolean isMoved() {
        return !originalRect.isEmpty();
    }

    public boolean isAtEdge() {
        // If the content is shorter than the view, offset is negative and only scroll position 0
        // counts as an edge.
        int offset = child.getMeasuredHeight() - getHeight();
        int y = getScrollY();
        return (y == 0 || y == offset);
    }

}
