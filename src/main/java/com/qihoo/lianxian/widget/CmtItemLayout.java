/*
 * Records where the last touch was released, in the layout's own coordinates, for reading through
 * getLastX and getLastY.
 */
package com.qihoo.lianxian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CmtItemLayout extends RelativeLayout {


    private float lastX;
    private float lastY;

    public CmtItemLayout(Context context) {
        super(context);
    }

    public CmtItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmtItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is recorded, and the event still goes to the normal handling, so clicks
        // behave as usual. Both values are 0 until the first release.
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                lastX = event.getX();
                lastY = event.getY();
                break;
        }

        return super.onTouchEvent(event);
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }
}
