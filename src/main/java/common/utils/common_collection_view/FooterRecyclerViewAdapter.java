package common.utils.common_collection_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.RecyclerViewAdapter;
import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/**
 * Adds footer capabilities to the base one.
 */
 class FooterRecyclerViewAdapter extends RecyclerViewAdapter implements FooterCapableAdapter {
    private static class FooterViewVH extends RecyclerView.ViewHolder {
        public FooterViewVH(View itemView) {
            super(itemView);
        }
    }

    private boolean footerAtTop = false;
    private View footerView = null;

    public FooterRecyclerViewAdapter(RecyclerView view) {
        super(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Check if the view should be the footer in case it is at the top
        if (footerView != null && footerAtTop && position == 0) {
            // Integer.MAX_VALUE is reserved as the footer view type, so the base adapter must
            // never return it for a data item, or that item would get the footer view.
            return Integer.MAX_VALUE;
        }

        // Check if the view should be the footer in case it is at the bottom
        if (footerView != null && !footerAtTop && position == super.getItemCount()) {
            return Integer.MAX_VALUE;
        }

        // Correct value if footer at top
        if (footerView != null && footerAtTop) {
            // A top footer takes position 0, so adapter position 1 maps to data index 0.
            --position;
        }

        // Get the value from the base adapter
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If it is a footer, then return the correct type
        if (viewType == Integer.MAX_VALUE) {
            // Every footer holder wraps the same View instance rather than inflating a new one.
            return new FooterViewVH(this.footerView);
        }

        // Get the viewholder from the base adapter
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ignore if it is a footer
        if (this.getItemViewType(position) == Integer.MAX_VALUE) {
            return;
        }

        // Correct value if footer at top
        if (footerView != null && footerAtTop) {
            --position;
        }

        // Get the value from the base adapter
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();

        // Add extra footer
        if (this.hasFooter()) {
            ++count;
        }

        return count;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * Passing null removes the footer. This sends no change notification, yet the count and
     * position mapping change at once.
     */
    public void setFooter(View footerView, boolean top) {
        this.footerView = footerView;
        this.footerAtTop = top;
    }

    /**
     * Data count without the footer row.
     */
    @Override
    public int getDataItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onInserted(int position, int count) {
        // With a top footer, data index n is adapter position n + 1, so change notifications are
        // shifted to match. Both ends of a move are shifted the same way below.
        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        super.onInserted(position + offset, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        super.onRemoved(position + offset, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        super.onMoved(fromPosition + offset, toPosition + offset);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        super.onChanged(position + offset, count, payload);
    }

    @Override
    public void insertViewObjects(int position, List<ViewObject> viewObjects, boolean animation) {
        insertAll(position, viewObjects, animation);
        if (!animation) {
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewObject findViewObject(ViewObjectMatcher matcher) {
        return findItem(matcher);
    }

    @Override
    public List<ViewObject> getViewObjects() {
        return getItems();
    }

    @Override
    public void onResume() {
        onContextResume();
    }

    @Override
    public void onPause() {
        onContextPause();
    }
}
