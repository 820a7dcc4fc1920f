/*
 * Pairs one view-holder factory with binding logic. createViewHolder hands creation off to the
 * factory, and bindItem passes the item at a position to that ViewObject's own onBindViewHolder.
 */
package com.bravero.common_recyclerview_adapter.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

public class AdapterDelegate<T extends RecyclerView.ViewHolder> {
    private ViewHolderFactory viewHolderFactory;

    /**
     * Only the factory is stored.
     */
    public AdapterDelegate(ViewObject viewObject, ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public void bindItem(List<ViewObject> items, int position, RecyclerView.ViewHolder holder) {
        // The cast is unchecked because of erasure. An out-of-range position throws here, outside
        // the try below.
        bindViewHolder(items.get(position), (T) holder);
    }

    protected void bindViewHolder(ViewObject vo, T holder) {
        /**
         * 通过接口由ViewObject直接设置ViewHolder的相关数据
         */
        try {
            // Catches any failure from a single item's binding and prints it, so the holder keeps
            // whatever it showed before and the exception does not escape into the RecyclerView.
            vo.onBindViewHolder(holder);
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return viewHolderFactory.createViewHolder(parent);
    }

    /**
     * A concrete fallback holder, since RecyclerView.ViewHolder is abstract and cannot be built
     * directly.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }
}
