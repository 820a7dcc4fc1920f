/*
 * A RelativeLayout that lets a swipe slide registered child views off screen and back. Enabling
 * creates a ClearCellController, which registers the position callback and sets the side.
 * onInterceptTouchEvent claims a horizontal swipe that passes a threshold toward the current side,
 * and onTouchEvent drags the views with the finger. Lifting the finger starts a 200 ms animation
 * toward 0 or the screen width. Reaching the far edge notifies the listener and flips the side.
 */
package com.bravero.common.videosdk.videoplayer.clearscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SlideClearRelativeLayout extends RelativeLayout implements
        ClearSlideable {
    protected ClearCellController cellController;
    protected ClearEventListener clearListener;

    /**
     * Direction the next clearing swipe must go; it flips after each completed clear.
     */
    private ClearSide clearSide; // 手势左滑删除还是右滑删除
    private PositionCallback callback;
    /**
     * Set only when onInterceptTouchEvent claims a swipe; onTouchEvent ignores moves until then,
     * and the animation end clears it.
     */
    private boolean isSliding;
    private boolean wasAnimating;
    /**
     * Holds the ACTION_DOWN x while a finger is down, then the x the release animation starts
     * from, then the resting x after it ends; the next ACTION_DOWN overwrites it.
     */
    private int startX;
    /**
     * Resting x the animator slides toward, either 0 or screenWidth; a release that is too short
     * leaves it unchanged, so the views spring back.
     */
    private int targetX;
    private final int swipeThreshold = 50;// 触发滑动的阈值
    private final int minPosition = 0;
    private final int screenWidth;
    private ValueAnimator slideAnimator;
    private View maskView;

    public SlideClearRelativeLayout(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 手势侧滑消失开关
     */
    public void setClearEnabled(boolean enable) {
        // Building the controller registers the callback and sets clearSide to RIGHT, which touch
        // handling relies on. The mask is a clickable full-size bottom child: it consumes
        // ACTION_DOWN where no other child does, so later MOVE events still pass through
        // onInterceptTouchEvent.
        if (enable && cellController == null) {
            cellController = new ClearCellController(this);
            getMaskView().setClickable(true);
            if (slideAnimator == null) {
                slideAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
                // 添加进度监听器
                slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float value = (float) (valueAnimator.getAnimatedValue());
                        // Linear interpolation: startX 200 and targetX 1080 at value 0.5 gives
                        // 640.
                        int distance = targetX - startX;
                        callback.onPositionChanged((int) (startX + distance * value), 0);

                    }
                });
                // 添加移动结束监听器
                slideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only a slide that ended at the far edge counts as a clear; a spring back
                        // to the resting edge leaves clearSide unchanged.
                        if (clearSide.equals(ClearSide.RIGHT) && targetX == screenWidth) {
                            if (clearListener != null) {
                                clearListener.onRightCleared();
                            }
                            clearSide = ClearSide.LEFT;
                        } else if (clearSide.equals(ClearSide.LEFT) && targetX == 0) {
                            if (clearListener != null) {
                                clearListener.onLeftCleared();
                            }
                            clearSide = ClearSide.RIGHT;
                        }
                        // The next animation begins from where this one stopped.
                        startX = targetX;
                        isSliding = false;
                    }
                });
            }
        } else if (!enable) {
            // The animator and callback stay set; with no controller both touch methods fall back
            // to default handling.
            cellController = null;
            getMaskView().setClickable(false);
        }
    }

    protected View getMaskView() {
        if (maskView == null) {
            maskView = new View(getContext());
            maskView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Index 0 keeps the mask beneath every other child.
            addView(maskView, 0);
        }
        return maskView;
    }

    /**
     * 注册回调
     */
    @Override
    public void setIPositionCallBack(PositionCallback callback) {
        this.callback = callback;
    }

    public void setClearEvent(ClearEventListener event) {
        clearListener = event;
    }


    public SlideClearRelativeLayout(Context context) {
        this(context, null);
    }

    public SlideClearRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void setClearSide(ClearSide orientation) {
        clearSide = orientation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (cellController == null) {
            return super.onTouchEvent(ev);
        }

        // The offset is measured from startX, which onInterceptTouchEvent recorded at ACTION_DOWN.
        int currentX = (int) ev.getX();
        int offsetX = currentX - startX;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (isSwipeValid(startX, currentX) && isSliding) {
                    // Moves the views with the finger; the vertical offset is always 0.
                    callback.onPositionChanged(offsetToPosition(offsetX), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // A second finger going down ends the slide the same way lifting does.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isSwipeValid(startX, currentX) && isSliding) {
                    // Converts the finger offset into the views' current x so the animation starts
                    // without a jump.
                    startX = offsetToPosition(offsetX);
                    updateTargetPosition(offsetX);
                    slideAnimator.start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (cellController == null) {
            return super.onInterceptTouchEvent(ev);
        }
        int currentX = (int) ev.getX();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时动画是否正在运行，运行中则不拦截本次滑动
                wasAnimating = slideAnimator.isRunning();
                startX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Claims the gesture once it passes the threshold in the clear direction, so later
                // events come here instead of to the children.
                if (isSwipeValid(startX, currentX) && !wasAnimating) {
                    isSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 手势偏移量换算控件X轴的偏移量
    private int offsetToPosition(int offsetX) {
        // The threshold is subtracted so the views start moving from 0 rather than jumping 50 px.
        // With RIGHT, a 250 px move gives x 200; with LEFT on a 1080 px screen it gives 1080 - 200
        // = 880.
        offsetX = Math.abs(offsetX);
        return clearSide.equals(ClearSide.RIGHT) ? offsetX - swipeThreshold : screenWidth - (offsetX - swipeThreshold);
    }

    // 更新移动位置坐标
    private void updateTargetPosition(int offsetX) {
        offsetX = Math.abs(offsetX);
        // A release commits only past one third of the screen width, which is over 360 px on a
        // 1080 px screen; shorter releases leave targetX unchanged.
        if (clearSide.equals(ClearSide.RIGHT) && offsetX > screenWidth / 3) {
            targetX = screenWidth;
        } else if (clearSide.equals(ClearSide.LEFT) && offsetX > screenWidth / 3) {
            targetX = 0;
        }
    }

    /**
     * Only movement toward the clear side counts. With RIGHT, start 100 and current 151 passes,
     * but current 150 does not.
     */
    public boolean isSwipeValid(int startX, int currentX) {
        if (clearSide.equals(ClearSide.RIGHT)) {
            return currentX - startX > swipeThreshold;
        } else {
            return startX - currentX > swipeThreshold;
        }
    }

}
