package common.utils.recycler_view_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

/** A row of dots, one per page of a RecyclerViewPager, with the dot of its page selected. */
public class PagerDotIndexForRecyclerViewPager extends LinearLayout {
    private int defaultDotResId;
    private int selectedDotResId;
    private final Set<RecyclerViewPager> boundPagers = new HashSet<>();

    public PagerDotIndexForRecyclerViewPager(Context context) {
        this(context, null);
    }

    public PagerDotIndexForRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDefaultDotResId(int defaultDotResId) {
        this.defaultDotResId = defaultDotResId;
    }

    public void setSelectedDotResId(int selectedDotResId) {
        this.selectedDotResId = selectedDotResId;
    }

    /** Shows pageCount dots and follows the pager's page. */
    public void bindPager(RecyclerViewPager pager, int pageCount) {
        removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        selectPage(pageCount == 0 ? 0 : (pager.getCurrentPosition() / Math.max(pager.getSpan(), 1)) % pageCount);
        if (boundPagers.add(pager)) {
            pager.addOnPageChangedListener((oldPosition, newPosition) -> {
                if (getChildCount() > 0) {
                    selectPage((newPosition / Math.max(pager.getSpan(), 1)) % getChildCount());
                }
            });
        }
    }

    private void selectPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == page ? selectedDotResId : defaultDotResId);
        }
    }
}
