/*
 * Extends NestedScrollView to report when scrolling comes to rest. It reads the parent's private
 * scroller by reflection, then checks it when the finger lifts in onTouchEvent and on each
 * computeScroll frame. The listener gets state -1 when no fling is running or when a fling ends.
 * If the field can't be read, scroller stays null and the listener is never called.
 */
package com.qihoo.lianxian.view.user;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class BTimeNestedScrollView extends NestedScrollView {
    private ScrollerCompat scroller;
    /**
     * Set once a fling frame has been seen, so the end of that fling is reported a single time
     * when the scroller stops.
     */
    private boolean wasScrolling;
    private OnScrollStateListener scrollStateListener;

    public BTimeNestedScrollView(Context context) {
        this(context, null);
    }

    public BTimeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BTimeNestedScrollView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectScroller();
    }

    // Reads NestedScrollView's private scroller so the end of a fling can be detected
    private void injectScroller() {
        try {
            Field scrollerField = NestedScrollView.class
                    .getDeclaredField("mScroller");
            // setAccessible is required because the field is private; any failure is only printed.
            scrollerField.setAccessible(true);
            scroller = (ScrollerCompat) scrollerField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first, so a fling started by this ACTION_UP is already on the scroller when
        // it is checked.
        boolean b = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollStateListener != null && scroller != null) {
                    // computeScrollOffset returns false when no scroll animation is running, which
                    // means the finger lifted without a fling and scrolling has already stopped.
                    if (!scroller.computeScrollOffset()) {
                        scrollStateListener
                                .onScrollStateChanged(this,
                                        -1);
                    }
                }
                break;
        }
        return b;

    }

    @Override
    public void computeScroll() {
        if (scrollStateListener != null && scroller != null) {
            if (scroller.computeScrollOffset()) {
                if (!wasScrolling) {
                    wasScrolling = true;
                }
                // Reports when the fling reaches its final Y, which can happen before the scroller
                // reports itself finished.
                if (scroller.getCurrY() == scroller.getFinalY()) {
                    scrollStateListener.onScrollStateChanged(this,
                            -1);
                }
            } else {
                // The scroller has just stopped after a fling, so this reports it and clears the
                // flag, keeping later idle frames silent.
                if (wasScrolling) {
                    scrollStateListener.onScrollStateChanged(this,
                            -1);
                    wasScrolling = false;
                }
            }
        }
        super.computeScroll();
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public interface OnScrollStateListener {
        public void onScrollStateChanged(NestedScrollView v, int state);
    }
}
