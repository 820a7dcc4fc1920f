/*
 * Adapter that, unless wrap-content mode is set, resizes each bound item to fill the pager. With
 * span 1 an item matches the pager; with a larger span it takes an equal share of the pager's
 * width or height. Binding first runs the parent adapter's bind and then overwrites the item's
 * layout params, so sizes set by the item's own layout along the scrolling axis are replaced.
 */
package common.utils.recycler_view_pager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.CommonRecyclerViewAdapter;

public class PagerAdapterWrapper extends CommonRecyclerViewAdapter {

    /**
     * False by default, so every item is resized unless a caller turns this on.
     */
    private boolean wrapContent = false;
    protected int span = 1;
    protected CommonRecyclerViewAdapter adapter;
    protected final RecyclerViewPager viewPager;

    public PagerAdapterWrapper(RecyclerViewPager recyclerView, CommonRecyclerViewAdapter adapter) {
        super(recyclerView);
        this.viewPager = recyclerView;
        this.adapter = adapter;
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!wrapContent) {
            int[] location = new int[2];
            viewPager.getLocationOnScreen(location);
            int parentWidth = viewPager.getWidth();
            // Before the first layout pass the pager reports size 0, so the measured size is used
            // instead.
            if(parentWidth == 0){
                parentWidth = viewPager.getMeasuredWidth();
            }
            int parentHeight = viewPager.getHeight();
            if (parentHeight == 0) {
                parentHeight = viewPager.getMeasuredHeight();
            }
            final View itemView = holder.itemView;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // An item with no params yet gets plain ViewGroup params. With span above 1 only the
            // width is split, whatever the scroll direction; e.g. 1080 / 3 = 360.
            if (layoutParams == null) {
                if(span == 1) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }else{
                    layoutParams = new ViewGroup.LayoutParams(parentWidth/span, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                layoutParams = itemView.getLayoutParams();
                // Existing params are cast to RecyclerView.LayoutParams to read margins, which
                // assumes the item was already laid out inside a RecyclerView.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
                // Only the size along the scrolling axis is changed; the other axis keeps what the
                // item already had.
                if (viewPager.getLayoutManager().canScrollHorizontally()) {
                    if(span == 1) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }else{
                        // Margins are subtracted so the item plus its margins fill one share:
                        // width 1080, span 3, margins 10 and 10 gives 360 − 20 = 340.
                        layoutParams.width = (parentWidth/span) - params.leftMargin - params.rightMargin;
                    }
                } else {
                    if(span == 1) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }else{
                        // Same split as the horizontal case, applied to height and the top and
                        // bottom margins.
                        layoutParams.height = (parentHeight/span) - params.topMargin - params.bottomMargin;
                    }
                }
            }
            itemView.setLayoutParams(layoutParams);

        }
    }

}
