/*
 * Wraps a common RecyclerView adapter so that one extra footer view takes either position 0 or the
 * slot after the data, while the base adapter keeps seeing plain data indices. Every
 * position-based call shifts the position by one when the footer is at the top, and the
 * data-change callbacks apply the same shift before forwarding. setFooter changes the count and
 * positions without any notify call.
 */
package com.qihoo.lianxian.common_collection_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.CommonRecyclerViewAdapter;

class FooterRecyclerViewAdapter extends CommonRecyclerViewAdapter implements FooterAdapter {
    /**
     * True puts the footer at index 0 and shifts all data down by one; false puts it after the
     * last data item.
     */
    private boolean footerVisible = false;
    private View footerView = null;

    public FooterRecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    // Integer.MAX_VALUE is reserved as the footer's view type; the footer sits first or last depending on footerVisible
    @Override
    public int getItemViewType(int position) {
        if (footerView != null && footerVisible && position == 0) {
            return Integer.MAX_VALUE;
        }

        // With the footer at the end, its index equals the data count, e.g. 5 items put the footer
        // at 5.
        if (footerView != null && !footerVisible && position == super.getItemCount()) {
            return Integer.MAX_VALUE;
        }

        // With the footer at the top, adapter position 3 maps to data index 2.
        return super.getItemViewType(position - ((footerView != null && footerVisible) ? 1 : 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == Integer.MAX_VALUE) {
            return new FooterViewVH(footerView);
        }
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Footer holders get no binding; the view is shown as given.
        if (getItemViewType(i) != Integer.MAX_VALUE) {
            super.onBindViewHolder(viewHolder, i - ((footerView != null && footerVisible) ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted whenever a view is set, whichever end it sits at.
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public void setFooter(View footerView, boolean init) {
        this.footerView = footerView;
        footerVisible = init;
    }

    @Override
    public int getDataCount() {
        // Data count excludes the footer.
        return super.getItemCount();
    }

    @Override
    public void onInserted(int i, int i1) {
        // The start position shifts by one for a top footer; the item count passes unchanged.
        super.onInserted(i + ((footerView != null && footerVisible) ? 1 : 0), i1);
    }

    @Override
    public void onRemoved(int i, int i1) {
        super.onRemoved(i + ((footerView != null && footerVisible) ? 1 : 0), i1);
    }

    @Override
    public void onMoved(int i, int i1) {
        // Both the from and to positions get the same shift.
        super.onMoved(i + ((footerView != null && footerVisible) ? 1 : 0), i1 + ((footerView != null && footerVisible) ? 1 : 0));
    }

    @Override
    public void onChanged(int i, int i1, Object o) {
        super.onChanged(i + ((footerView != null && footerVisible) ? 1 : 0), i1, o);
    }

    private static class FooterViewVH extends RecyclerView.ViewHolder {
        public FooterViewVH(View footerView) {
            super(footerView);
        }
    }
}
