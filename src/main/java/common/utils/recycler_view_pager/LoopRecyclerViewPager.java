package common.utils.recycler_view_pager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RecyclerViewPager that never ends: its adapter repeats the items (LoopAdapterWrapper), and it
 * starts in the middle of the repeats.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PagerAdapterWrapper createAdapter() {
        return new LoopAdapterWrapper(this, null);
    }

    @Override
    public LoopAdapterWrapper getAdapter() {
        return (LoopAdapterWrapper) super.getAdapter();
    }

    /** Moves to the first item in the middle of the repeats, so the pager can go both ways. */
    public void initLoopPosition() {
        int realCount = getAdapter().getRealItemCount();
        if (realCount > 0) {
            int middle = Integer.MAX_VALUE / 2;
            scrollToPosition(middle - middle % realCount);
        }
    }

    @Override
    protected int toItemPosition(int adapterPosition) {
        int realCount = getAdapter().getRealItemCount();
        return realCount > 0 ? adapterPosition % realCount : adapterPosition;
    }
}
