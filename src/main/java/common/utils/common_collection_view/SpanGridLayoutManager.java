/*
 * Grid layout manager whose span size for each position comes from the adapter's view objects.
 */
package common.utils.common_collection_view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class SpanGridLayoutManager extends GridLayoutManager {
    public SpanGridLayoutManager(Context context, int spanCount, final com.bravero.common_recyclerview_adapter.RecyclerAdapter adapter) {
        super(context, spanCount);

        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Falls back to a full row (getSpanCount) when there is no adapter, when the
                // position is outside 0..itemCount-1, or when no view object exists there.
                return adapter == null ? getSpanCount() : position < 0 || position >= adapter.getItemCount() ? getSpanCount() : adapter.getViewObject(position) == null ? getSpanCount() : adapter.getViewObject(position).getSpanSize();
            }
        });
    }
}
