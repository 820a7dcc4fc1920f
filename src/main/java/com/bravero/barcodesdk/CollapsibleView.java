package com.bravero.barcodesdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter over the scan screen: two halves that close over the camera while it starts, then
 * slide apart (unfold) to show it. The images are the halves' "starting" and "closing" pictures.
 */
public class CollapsibleView extends View {
    public enum State {
        FOLDED, UNFOLDING, UNFOLDED
    }

    public interface OnUnfoldProgressListener {
        /** progress runs from 0 (closed) to 1 (open). */
        void onUnfoldProgress(CollapsibleView view, float progress);

        void onUnfolded(CollapsibleView view);
    }

    private static final long UNFOLD_MS = 400L;
    private State state = State.FOLDED;
    private float progress;
    private OnUnfoldProgressListener listener;
    private Drawable above;
    private Drawable below;
    private ValueAnimator animator;

    public CollapsibleView(Context context) {
        this(context, null);
    }

    public CollapsibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public State getState() {
        return state;
    }

    public void setOnUnfoldProgressListener(OnUnfoldProgressListener listener) {
        this.listener = listener;
    }

    /** The upper half: its picture while starting, and while closing. */
    public void setAboveImages(int startingRes, int closingRes) {
        above = getResources().getDrawable(state == State.FOLDED ? startingRes : closingRes);
        invalidate();
    }

    /** The lower half: its picture while starting, and while closing. */
    public void setBelowImages(int startingRes, int closingRes) {
        below = getResources().getDrawable(state == State.FOLDED ? startingRes : closingRes);
        invalidate();
    }

    /** Opens the shutter; the listener hears the progress and the end. */
    public void unfold() {
        if (state != State.FOLDED) {
            return;
        }
        state = State.UNFOLDING;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(UNFOLD_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
                if (listener != null) {
                    listener.onUnfoldProgress(CollapsibleView.this, progress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = State.UNFOLDED;
                progress = 1f;
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onUnfolded(CollapsibleView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int half = getHeight() / 2;
        int shift = (int) (half * progress);
        if (above != null) {
            above.setBounds(new Rect(0, -shift, w, half - shift));
            above.draw(canvas);
        }
        if (below != null) {
            below.setBounds(new Rect(0, half + shift, w, 2 * half + shift));
            below.draw(canvas);
        }
    }

    /** Lets go of the pictures and any running animation. */
    public void recycle() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        above = null;
        below = null;
        listener = null;
    }
}
