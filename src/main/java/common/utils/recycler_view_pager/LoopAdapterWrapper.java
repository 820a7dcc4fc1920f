/*
 * Makes a wrapped adapter look endless by reporting Integer.MAX_VALUE positions whenever it has
 * real items, and folding each requested position back into the real range with a modulo before
 * passing it to the parent wrapper. Each folded position is remembered so that change, insert,
 * remove and move callbacks given a real index can be turned back into the large loop position
 * last shown for it. The map fills only as positions are bound or queried, so only positions
 * already seen get translated.
 */
package common.utils.recycler_view_pager;

import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.CommonRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class LoopAdapterWrapper extends PagerAdapterWrapper {
    /**
     * Key is the folded index, value is the loop position that produced it; a later position with
     * the same fold overwrites the earlier entry.
     */
    private Map<Integer, Integer> positionMap = new HashMap<>();

    public LoopAdapterWrapper(RecyclerViewPager recyclerView, CommonRecyclerViewAdapter adapter) {
        super(recyclerView, adapter);
    }

    public int getRealItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // When the real count is zero or less, the real count is returned unchanged, so an empty
        // list stays empty instead of looping.
        return getRealItemCount() > 0 ? Integer.MAX_VALUE : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With no real items there is nothing to fold, so view type 0 is returned.
        return getRealItemCount() > 0 ? super.getItemViewType(toActualPosition(position)) : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(toActualPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, toActualPosition(position));
    }

    public int toActualPosition(int position) {
        int actual = position;
        // Positions below the real count are already valid and are not recorded. Example: real
        // count 5, position 12 gives 12 % 5 = 2, and the map stores 2 → 12.
        if (getRealItemCount() > 0 && position >= getRealItemCount()) {
            actual = position % getRealItemCount();
            positionMap.put(actual, position);
        }
        return actual;
    }

    @Override
    public void onChanged(int positionStart, int itemCount, Object payload) {
        super.onChanged(toOriginalPosition(positionStart), itemCount, payload);
    }

    @Override
    public void onInserted(int positionStart, int itemCount) {
        super.onInserted(toOriginalPosition(positionStart), itemCount);
    }

    @Override
    public void onRemoved(int positionStart, int itemCount) {
        super.onRemoved(toOriginalPosition(positionStart), itemCount);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        super.onMoved(toOriginalPosition(fromPosition), toOriginalPosition(toPosition));
    }

    /**
     * Returns the recorded loop position for an index, or the index itself if it was never folded.
     */
    public int toOriginalPosition(int position) {
        Integer originalPosition = positionMap.get(position);
        if (originalPosition != null) {
            return originalPosition;
        }
        return position;
    }

}
