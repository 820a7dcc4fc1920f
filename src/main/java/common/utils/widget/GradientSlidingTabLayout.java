package common.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the channel screens: a PagerSlidingTabStrip whose tabs may share its width equally
 * and whose selected tab may be bold.
 */
public class GradientSlidingTabLayout extends PagerSlidingTabStrip {

    public GradientSlidingTabLayout(Context context) {
        super(context);
    }

    public GradientSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        setTabsShareWidth(tabSpaceEqual);
    }

    /** The typeface style (Typeface.BOLD, ...) of the selected tab's text. */
    public void setTextBold(int style) {
        setSelectedTextStyle(style);
    }
}
