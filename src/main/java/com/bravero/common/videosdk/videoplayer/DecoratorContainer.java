/*
 * Hosts a list of BaseVideoDialog decorators and drives a shared control panel over their views.
 * addDecorator registers them, bindDecorators inflates and attaches their views with a chosen
 * visibility, and unbindDecorators detaches them. showControlPanel, pinControlPanel and
 * hideControlPanel change visibility with an optional 500 ms fade and tell every registered action
 * the matching ControlEvent. Auto-hide is an Rx interval on the main thread that skips ticks while
 * the wait condition holds and then hides the panel. controlPanelShown, keepShowing and
 * lastInteractionTime are the state those steps share.
 */
package com.bravero.common.videosdk.videoplayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common.videosdk.videoplayer.clearscreen.SlideClearRelativeLayout;

import common.utils.utils.ActivityUtil;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DecoratorContainer extends SlideClearRelativeLayout {
    /**
     * Held in add order; bind, show and hide walk them in this order.
     */
    private List<BaseVideoDialog> decorators = new ArrayList<>();
    /**
     * True from showControlPanel or pinControlPanel until hideControlPanel; a fade-out reads it
     * when it ends and keeps the view up if it is true.
     */
    private boolean controlPanelShown = false;
    /**
     * Set by pinControlPanel and cleared by showControlPanel.
     */
    private boolean controlPanelPinned = false;
    // The panel stays on screen (no auto-hide) until it is next hidden.
    private boolean keepShowing = false;

    /**
     * The running auto-hide timer, if any; showControlPanel with autoHide and pinControlPanel
     * unsubscribe it first.
     */
    protected rx.Subscription subscription;

    public DecoratorContainer(Context context) {
        this(context, null);
    }

    public DecoratorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoratorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 控制面板相关的事件类型
     */
    public enum ControlEvent {
        // 播放器视图绑定后
        OnBinded,
        // 播放器视图解绑后
        OnUnBinded,
        // 进入全屏模式
        OnEnterFullScreen,
        // 退出全屏模式
        OnExitFullScreen,
        // 显示控制面板
        OnShowControlPanel,
        // 隐藏控制面板
        OnHideControlPanel,
    }

    /**
     * Listeners told about each ControlEvent, in registration order.
     */
    private List<rx.functions.Action1<ControlEvent>> actions = new ArrayList<>();

    /**
     * 添加播放器主控
     *
     * @param action 播放器主控
     */
    public void addAction(rx.functions.Action1<ControlEvent> action) {
        // Duplicates are judged by ActivityUtil.isSameAction, not by equals, so a matching action
        // is not registered twice.
        boolean isRegistered = false;
        for (rx.functions.Action1<ControlEvent> actionInList : actions) {
            if (ActivityUtil.isSameAction(action, actionInList)) {
                isRegistered = true;
                break;
            }
        }
        if (!isRegistered) {
            actions.add(action);
        }
    }

    /**
     * 解除注册的事件
     *
     * @param action 播放器主控
     */
    public void removeAction(rx.functions.Action1<ControlEvent> action) {
        for (rx.functions.Action1<ControlEvent> actionInList : actions) {
            if (ActivityUtil.isSameAction(action, actionInList)) {
                // Breaking right after the removal is needed: continuing the for-each over the
                // changed ArrayList would throw ConcurrentModificationException.
                actions.remove(actionInList);
                break;
            }
        }
    }

    /**
     * 通知主控主控更改
     *
     * @param notification 主控更改信息
     */
    protected void notifyActions(ControlEvent notification) {
        for (rx.functions.Action1<ControlEvent> action : actions) {
            // Each call is guarded so that one throwing action does not stop the rest from being
            // notified.
            try {
                action.call(notification);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 添加一个控制装饰器
     */
    public void addDecorator(BaseVideoDialog decorator) {
        // indexOf uses equals, so a decorator already present is ignored and onAttach runs only on
        // its first addition.
        if (this.decorators.indexOf(decorator) == -1) {
            decorator.onAttach(getContext());
            decorators.add(decorator);
        }
    }

    public List<BaseVideoDialog> getDecoratorList() {
        return decorators;
    }

    /**
     * 移除所有控制器
     */
    public void removeAllDecorators() {
        for (BaseVideoDialog decorator : decorators) {
            // Only decorators whose view is attached are removed and get onRemoved; the list is
            // still cleared for all of them afterwards.
            if (decorator.view != null && decorator.view.getParent() != null) {
                ((ViewGroup) decorator.view.getParent()).removeView(decorator.view);
                decorator.onRemoved();
            }
        }
        this.decorators.clear();
    }

    /**
     * The base returns false, so bindDecorators picks decorators by isShownNonInteractive unless a
     * subclass overrides this.
     */
    protected boolean isInteractive() {
        return false;
    }

    /**
     * 用户点播或滚动的视频的交互控制器显示
     */
    public void bindDecorators(boolean isShowTouping) {
        // Only decorators matching the current interactive mode are bound; each has its view
        // inflated once, reattached to this container and passed to onBind.
        for (BaseVideoDialog decorator : decorators) {
            if ((isInteractive() && decorator.isShownInteractive()) ||
                    (!isInteractive() && decorator.isShownNonInteractive())) {
                if (decorator.view == null) {
                    // Inflated with this container for layout params but not attached (false),
                    // since addView below attaches it.
                    ViewGroup decoratorView = (ViewGroup) LayoutInflater.from(decorator.getContext()).inflate(decorator.getLayoutId(), this, false);
                    decorator.setView(decoratorView);
                }
                // A view that still has a parent cannot be added again, so it is detached from any
                // former parent first.
                if (decorator.view.getParent() != null) {
                    ((ViewGroup) decorator.view.getParent()).removeView(decorator.view);
                }
                this.addView(decorator.view);
                decorator.onBind(this);
                // 是否在PCell上显示
                if (decorator.isAttachToCell() && cellController != null) {
                    cellController.addCells(decorator.view);
                }
                // On bind, isVisibleOnBind shows the view with onShow; otherwise isShowTouping
                // makes it visible without onShow, and failing both it is hidden with onHide.
                if (decorator.isVisibleOnBind()) {
                    decorator.view.setVisibility(decorator.isVisibleOnBind() ? View.VISIBLE : View.GONE);
                    decorator.onShow();
                } else {
                    if (isShowTouping) {
                        decorator.view.setVisibility(View.VISIBLE);
                    } else {
                        decorator.view.setVisibility(View.GONE);
                        decorator.onHide();
                    }
                }
            }
        }

        // Sent once, after every decorator is bound.
        notifyActions(ControlEvent.OnBinded);
    }

    /**
     * 解绑所有控制装饰器
     */
    public void unbindDecorators() {
        // Listeners hear OnUnBinded before any view is removed.
        notifyActions(ControlEvent.OnUnBinded);
        for (BaseVideoDialog decorator : decorators) {
            // Only views currently inside this container are removed and get onUnbind; views moved
            // elsewhere are left alone.
            if (decorator.view != null && decorator.view.getParent() != null && decorator.view.getParent().equals(this)) {
                this.removeView(decorator.view);
                decorator.onUnbind(this);
                // 是否在PCell上显示
                if (decorator.isAttachToCell() && cellController != null) {
                    cellController.removeCells(decorator.view);
                }
            }
        }
    }

    public boolean isControlPanelShown() {
        return controlPanelShown;
    }

    public boolean isControlPanelPinned() {
        return controlPanelPinned;
    }

    /**
     * While true the auto-hide timer keeps waiting; hiding the panel clears it.
     */
    public void setKeepShowing(boolean keepShowing) {
        this.keepShowing = keepShowing;
    }

    // 上次交互时间
    private long lastInteractionTime = -1;

    /**
     * A visible view only has its alpha set back to 1; a fade-out still running restores alpha
     * itself at its end, because the panel is marked shown. A hidden view gets onShow before it
     * becomes visible, with an optional 500 ms fade from 0 to 1.
     */
    private void showDecorator(BaseVideoDialog decorator, boolean animation) {
        if (decorator.view != null) {
            if (decorator.view.getVisibility() == View.VISIBLE) {
                decorator.view.setAlpha(1f);
            } else {
                decorator.onShow();
                decorator.view.setVisibility(View.VISIBLE);
                if (animation) {
                    float from = 0f;
                    float to = 1f;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(decorator.view, "alpha", from, to);
                    animator.setDuration(500);
                    animator.start();
                }
            }
        }
    }

    public void showControlPanel(final boolean animation, boolean autoHide) {
        // 可选延时隐藏控制面板
        notifyActions(ControlEvent.OnShowControlPanel);
        // Shown is set and the pin cleared before the decorators are shown.
        this.controlPanelShown = true;
        this.controlPanelPinned = false;
        for (BaseVideoDialog decorator : decorators) {
            showDecorator(decorator, animation);
        }
        if (autoHide) {
            // Starts the 3-second quiet window that shouldDelayAutoHide measures.
            this.lastInteractionTime = System.currentTimeMillis();
            // Cancels any earlier timer so that only one auto-hide timer is polling.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // Ticks every 500 ms on the main thread, stops when the activity is destroyed, skips
            // ticks while the wait predicate holds, and acts on the first tick that passes. The
            // context's activity must be an RxAppCompatActivity, or the cast throws.
            subscription = Observable.interval(500, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) ActivityUtil.getActivity(getContext())).bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                    .skipWhile(DecoratorLongMapper.create(this))
                    .first()
                    .subscribe(DecoratorLongAction.create(this), StackTracePrinter.getInstance());
        }

    }

    // 距上次交互不足3秒或视图不可见时继续等待
    static Boolean shouldDelayAutoHide(DecoratorContainer container, Long tick) {
        // With the last interaction at 10000 ms, a check at 12500 gives 2500 < 3000, so it keeps
        // waiting. At 13000 the difference is 3000, not below 3000, so waiting ends if the
        // container is shown and keepShowing is false, roughly 3 s after the last interaction.
        return System.currentTimeMillis() - container.lastInteractionTime < 3000L || !container.isShown() || container.keepShowing;
    }

    static void hideOnAutoHideTimeout(DecoratorContainer container, Long tick) {
        // Hides with the fade.
        container.hideControlPanel(true);
    }

    /**
     * Sets pinned and shows all decorators. It starts no timer and cancels a running auto-hide timer.
     */
    public void pinControlPanel(boolean animation) {
        // 一直都显示控制器
        notifyActions(ControlEvent.OnShowControlPanel);
        this.controlPanelShown = true;
        this.controlPanelPinned = true;
        // Cancelling the timer is what keeps a pinned panel up, since hideControlPanel does not
        // check the pin.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        for (BaseVideoDialog decorator : decorators) {
            showDecorator(decorator, animation);
        }
    }

    private void hideDecorator(final BaseVideoDialog decorator, boolean animation) {
        if (decorator.view != null) {
            // An already hidden view gets no animation and no second onHide.
            if (decorator.view.getVisibility() == View.GONE) {
                return;
            }
            if (animation) {
                float from = 1f;
                float to = 0f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(decorator.view, "alpha", from, to);
                animator.setDuration(500);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The panel was shown again during the fade, so the view stays visible at
                        // full alpha and onHide is skipped.
                        if (controlPanelShown) {
                            decorator.view.setAlpha(1f);
                            return;
                        }
                        decorator.onHide();
                        decorator.view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            } else {
                // Without animation the hide happens at once.
                decorator.onHide();
                decorator.view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Notifies first, then hides only decorators whose isHideWithPanel is true; the others keep
     * their current state.
     */
    public void hideControlPanel(boolean animation) {
        notifyActions(ControlEvent.OnHideControlPanel);
        for (BaseVideoDialog decorator : decorators) {
            if (decorator.isHideWithPanel()) {
                hideDecorator(decorator, animation);
            }
        }
        // Cleared after the fades start, so their end checks see false unless the panel is shown
        // again in the meantime; keepShowing is reset so the next auto-hide timer can finish.
        this.controlPanelShown = false;
        this.keepShowing = false;
    }

    public void resetAutoHideTimer() {
        // Pushes the 3-second window forward: a reset at 12000 ms while a timer runs moves the
        // earliest hide to about 15000 ms.
        this.lastInteractionTime = System.currentTimeMillis();
    }
}
