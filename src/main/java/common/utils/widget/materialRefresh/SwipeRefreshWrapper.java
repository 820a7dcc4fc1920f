package common.utils.widget.materialRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** The pull-to-refresh layout of the lists. */
public class SwipeRefreshWrapper extends SwipeRefreshLayout {

    public SwipeRefreshWrapper(Context context) {
        super(context);
    }

    public SwipeRefreshWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the refresh indicator. */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
