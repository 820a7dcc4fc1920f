/*
 * Nested scroll view that stops intercepting a gesture once its summed horizontal movement since
 * ACTION_DOWN exceeds its summed vertical movement, leaving that gesture to child views. Otherwise
 * it defers to NestedScrollView, and it also intercepts whenever exactly two pointers are down.
 */
package common.utils.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class StableNestedScrollView extends NestedScrollView {

    private float totalDeltaY;
    private float totalDeltaX;
    private float lastX;
    private float lastY;

    private int edgeSlop;

    public StableNestedScrollView(Context context) {
        super(context);
        initEdgeSlop(context);
    }

    private void initEdgeSlop(Context context) {
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public StableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdgeSlop(context);
    }

    public StableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each gesture so the totals cover only the current touch sequence.
                totalDeltaX = 0;
                totalDeltaY = 0;

                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();

                // Absolute steps are summed, so back-and-forth travel adds up. Moves of (10, 3)
                // then (-8, 4) give X 18 and Y 7, so interception is declined.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);

                lastX = currentX;
                lastY = currentY;

                if (totalDeltaX > totalDeltaY) {
                    // Returns before super is called, so NestedScrollView does not see this move
                    // event.
                    return false;
                }

                break;
        }

        //横向滑动距离 < 纵向滑动距离
        return super.onInterceptTouchEvent(ev) || ev.getPointerCount() == 2;
    }

}
