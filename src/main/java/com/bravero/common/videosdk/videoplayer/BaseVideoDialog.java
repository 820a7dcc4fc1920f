package com.bravero.common.videosdk.videoplayer;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A decorator shown over the player by a DecoratorContainer: it names its layout, the container
 * inflates it once and adds it while bound, and shows or hides it with the control panel.
 * <p>
 * The container drives the life cycle: onAttach(Context) when added, setView when its view is
 * inflated, onBind/onUnbind when bound to or unbound from a container, onShow/onHide, and onRemoved.
 * Subclasses hook in through the protected methods below; the several names a hook goes by are all
 * called at the same point.
 */
public abstract class BaseVideoDialog {
    ViewGroup view;
    private Context context;
    private DecoratorContainer container;

    /** The layout to inflate; subclasses name it here or through getLayoutResId. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getView() {
        return view;
    }

    /** The container this decorator is bound to, or null. */
    public DecoratorContainer getContainer() {
        return container;
    }

    // ---- life cycle, called by DecoratorContainer ----

    void onAttach(Context context) {
        this.context = context;
        onAttach();
    }

    void setView(ViewGroup view) {
        this.view = view;
        onViewCreated(view);
        initView(view);
        bindViews(view);
        onBindView(view);
    }

    void onBind(DecoratorContainer container) {
        this.container = container;
        onAttach(container);
        onBindContainer(container);
        bindViews(container);
    }

    void onUnbind(DecoratorContainer container) {
        onDetach(container);
        unbindViews(container);
        onDetach();
        this.container = null;
    }

    void onRemoved() {
        onRelease();
        onDestroy();
    }

    /** Bound decorators that are visible on bind are shown with the player; others only with the control panel. */
    boolean isVisibleOnBind() {
        return isAlwaysVisible() || isPersistent() || isOverlay();
    }

    /** Hidden again when the control panel hides. */
    boolean isHideWithPanel() {
        return autoHide() && !isAlwaysVisible() && !isPersistent();
    }

    /** Shown in the interactive (full screen) player. */
    boolean isShownInteractive() {
        return true;
    }

    /** Shown in the inline player; landscape-only decorators are not. */
    boolean isShownNonInteractive() {
        return !isLandscapeOnly();
    }

    /** Placed on the list cell rather than over the video. */
    boolean isAttachToCell() {
        return false;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    // ---- hooks for subclasses ----

    public void onAttach() {
    }

    protected void onAttach(DecoratorContainer container) {
    }

    protected void onDetach(DecoratorContainer container) {
    }

    public void onDetach() {
    }

    protected void onBindContainer(DecoratorContainer container) {
    }

    protected void bindViews(DecoratorContainer container) {
    }

    protected void unbindViews(DecoratorContainer container) {
    }

    public void onViewCreated(ViewGroup view) {
    }

    public void initView(ViewGroup view) {
    }

    public void bindViews(ViewGroup view) {
    }

    public void onBindView(ViewGroup view) {
    }

    public void onRelease() {
    }

    public void onDestroy() {
    }

    protected boolean autoHide() {
        return true;
    }

    public boolean isAlwaysVisible() {
        return false;
    }

    public boolean isPersistent() {
        return false;
    }

    public boolean isOverlay() {
        return false;
    }

    public boolean isInteractive() {
        return true;
    }

    public boolean isAutoShowControls() {
        return true;
    }

    protected boolean isLandscapeOnly() {
        return false;
    }

    public boolean isNotifyEnabled() {
        return true;
    }

    protected boolean isCancelable() {
        return false;
    }

    protected boolean isDismissible() {
        return isCancelable();
    }

    protected boolean destroyOnOrientationChange() {
        return false;
    }

    public boolean interceptsTouch() {
        return false;
    }

    protected boolean interceptTouch() {
        return interceptsTouch();
    }

    protected boolean handlesTouch() {
        return interceptTouch();
    }

    public boolean isTouchEnabled() {
        return true;
    }

    protected boolean isTouchable() {
        return isTouchEnabled();
    }

    protected boolean isTouchTransparent() {
        return !isTouchable();
    }

    public boolean keepOnOutsideTouch() {
        return false;
    }
}
