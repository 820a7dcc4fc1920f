/*
 * Shows at most one of four state views (loading, content, error and empty) at a time. Each state
 * is given either as a ready view or as a ViewStub that is inflated on first use. The arrays are
 * indexed by state number, not by the constructor's argument order.
 */
package common.utils.widget;

import android.view.View;
import android.view.ViewStub;

public class StateViewSwitcher {
    /**
     * Slot 0 is loading, 1 content, 2 error and 3 empty; a view inflated from a stub is stored
     * here for later calls.
     */
    private View[] views = new View[4];
    private ViewStub[] viewStubs = new ViewStub[4];

    public StateViewSwitcher(View contentView, ViewStub contentViewStub, View loadingView,
                             ViewStub loadingViewStub, View errorView, ViewStub errorViewStub,
                             View emptyView, ViewStub emptyViewStub) {
        views[0] = loadingView;
        views[1] = contentView;
        views[2] = errorView;
        views[3] = emptyView;
        viewStubs[0] = loadingViewStub;
        viewStubs[1] = contentViewStub;
        viewStubs[2] = errorViewStub;
        viewStubs[3] = emptyViewStub;
    }

    /**
     * change current State view
     *
     * @param viewState 0 loading, 1 content, 2 error, 3 empty
     * @return the shown view, or null if the state is out of range or has no view
     */
    public View showState(int viewState) {
        // Every known view is hidden first, so a valid call leaves at most the requested view
        // visible.
        if (viewState >= 0 && viewState < views.length) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            // Inflation happens only once: inflating removes the stub from its parent, so the
            // getParent check skips it afterwards.
            if (views[viewState] == null && viewStubs[viewState] != null &&
                    viewStubs[viewState].getParent() != null) {
                views[viewState] = viewStubs[viewState].inflate();
            }
            if (views[viewState] != null) {
                views[viewState].setVisibility(View.VISIBLE);
            }
            return views[viewState];
        }
        return null;
    }
}
