package common.utils.config;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments, with lazy loading: lazyLoad runs once per created view, the first
 * time the view exists while the fragment is visible to the user (its user-visible hint, as a
 * ViewPager sets it, and not hidden); onEnter runs each time the fragment becomes visible.
 */
public abstract class BaseFragment extends RxFragment {

    private boolean viewCreated;
    private boolean lazyLoaded;
    private boolean visibleNow;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        lazyLoaded = false;
        visibleNow = false;
        super.onDestroyView();
    }

    private void updateVisibility() {
        boolean visible = viewCreated && getUserVisibleHint() && !isHidden();
        if (visible == visibleNow) {
            return;
        }
        visibleNow = visible;
        if (visible) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                lazyLoad();
            }
            onEnter();
        }
    }

    /** Runs once per created view, the first time the fragment is visible with its view. */
    protected void lazyLoad() {
    }

    /** Runs each time the fragment becomes visible. */
    protected void onEnter() {
    }

    /** Takes a back press first; true when the fragment consumed it (the base does not). */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether lazyLoad has run for the current view. */
    public boolean isLazyLoaded() {
        return lazyLoaded;
    }

    /** Whether the fragment is visible now (its view exists, the hint is set and it is not hidden). */
    public boolean isVisibleNow() {
        return visibleNow;
    }
}
