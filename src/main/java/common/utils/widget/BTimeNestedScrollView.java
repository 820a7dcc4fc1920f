/*
 * Scroll view that tells a listener, with state -1, when scrolling has come to rest. It reads
 * NestedScrollView's private scroller by reflection. The scroller is checked when the finger
 * lifts, where no fling may be running, and on each computeScroll frame, where a fling may reach
 * its final Y or just finish. Without a listener, or if reflection failed, nothing is reported.
 */
package common.utils.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class BTimeNestedScrollView extends BounceNestedScrollView {

    private ScrollerCompat scroller;
    private OnScrollStateListener scrollListener;
    private boolean isScrolling;

    public BTimeNestedScrollView(Context context) {
        this(context, null);
    }

    public BTimeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BTimeNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller();
    }

    private void initScroller(){
        try {
            // Relies on the support library having a field named mScroller of type ScrollerCompat;
            // if it does not, the exception is printed and scroller stays null.
            Field mField = NestedScrollView.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = (ScrollerCompat) mField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The parent handles the event first, so a fling it starts on ACTION_UP is already running
        // when the scroller is checked below.
        boolean handle = super.onTouchEvent(ev);

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (scrollListener != null && scroller != null
                        && !scroller.computeScrollOffset()) {
                    scrollListener.onScrollStateChanged(this, -1);
                }

                break;
        }

        return handle;
    }

    @Override
    public void computeScroll() {

        if (scrollListener != null && scroller != null) {

            if (scroller.computeScrollOffset()) {

                // Remembers that a fling was seen, so the frame after the fling ends still reports
                // -1.
                isScrolling = true;

                int currY = scroller.getCurrY();
                int finalY = scroller.getFinalY();
                if (currY == finalY) scrollListener.onScrollStateChanged(this, -1);

            } else {

                if (isScrolling) {
                    scrollListener.onScrollStateChanged(this, -1);
                    isScrolling = false;
                }
            }

        }

        super.computeScroll();
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollStateListener {
        void onScrollStateChanged(final NestedScrollView nestedScrollView, final int scrollState);
    }

}
