package common.utils.widget.slidingtab;

import android.content.Context;
import android.util.AttributeSet;

import common.utils.widget.PagerSlidingTabStrip;

/**
 * A PagerSlidingTabStrip whose selected tab can be set directly.
 */
public class SlidingTabLayout extends PagerSlidingTabStrip {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabSelected(int position) {
        selectTab(position);
    }
}
