/*
 * RecyclerView adapter that puts optional header and footer rows around the content rows, so
 * subclasses deal only with indices inside each section. Positions run header, then content, then
 * footer, and each bind callback gets its index within its own section. Header and footer rows are
 * told apart by two reserved view types.
 */
package common.utils.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Integer.MIN_VALUE marks the header view type, Integer.MAX_VALUE the footer view type
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content types returned by getItemType must avoid both reserved values, or those rows are
        // created as a header or a footer.
        return viewType == Integer.MIN_VALUE ?
                onCreateHeaderHolder(parent) :
                viewType == Integer.MAX_VALUE ?
                        onCreateFooterHolder(parent) : onCreateContentHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With one header, three content rows and a footer, position 0 binds header 0, positions 1
        // to 3 bind content 0 to 2, and position 4 binds footer 0.
        if (position < getHeaderCount()) {
            onBindHeaderHolder(holder, position);
        } else if (position - getHeaderCount() < getContentCount()) {
            onBindContentHolder(holder, position - getHeaderCount());
        } else {
            onBindFooterHolder(holder, position - getHeaderCount() - getContentCount());
        }
    }

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return position < getHeaderCount() ?
                Integer.MIN_VALUE :
                position - getHeaderCount() < getContentCount() ?
                        getItemType(position - getHeaderCount()) :
                        Integer.MAX_VALUE;
    }

    /**
     * By default every content row shares view type 0.
     */
    protected int getItemType(int position) {
        return 0;
    }

    protected abstract int getContentCount();

    /**
     * One header when hasHeader is true; an override may return more, each bound with its own
     * index.
     */
    protected int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    protected int getFooterCount() {
        return hasFooter() ? 1 : 0;
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateContentHolder(ViewGroup parent, int viewType);

    protected abstract void onBindContentHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent);

    protected abstract void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract boolean hasHeader();

    protected abstract void onBindFooterHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract boolean hasFooter();
}
