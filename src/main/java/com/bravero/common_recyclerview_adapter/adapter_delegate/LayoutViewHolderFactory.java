/*
 * Builds RecyclerView holders from one layout resource, either by inflating on the spot or by
 * taking one from a pool filled ahead of time through AsyncLayoutInflater. The pool and
 * pendingInflations are shared with InflateFinishedForwarder, which adds finished holders and
 * counts down.
 */
package com.bravero.common_recyclerview_adapter.adapter_delegate;

import android.support.v4.view.AsyncLayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LayoutViewHolderFactory implements ViewHolderFactory {
    private int layoutId;
    private Class viewHolderClass;
    List<RecyclerView.ViewHolder> recycledViewHolders = new ArrayList<>();
    private boolean usePreCreate;

    public LayoutViewHolderFactory(int layoutId, Class viewHolderClass, boolean usePreCreate) {
        this.layoutId = layoutId;
        this.viewHolderClass = viewHolderClass;
        this.usePreCreate = usePreCreate;
        // A null or abstract class cannot be constructed, so DefaultViewHolder is used in its
        // place.
        if(this.viewHolderClass == null || Modifier.isAbstract(this.viewHolderClass.getModifiers())) {
            this.viewHolderClass = AdapterDelegate.DefaultViewHolder.class;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = null;
        // Example: the first call finds an empty pool, starts a batch of 2 and inflates
        // synchronously because the async results have not arrived yet. A later call that finds 2
        // pooled takes 1. The next call finds 1, which is below 2, so it requests a batch if none
        // is pending and takes that last holder.
        if(usePreCreate) {
            if(recycledViewHolders.size() < 2) {
                preCreateViewHolders(parent, 2);
            }
            if(recycledViewHolders.size() > 0) {
                viewHolder = recycledViewHolders.remove(0);
            }
        }
        if (viewHolder == null) {
            viewHolder = createNewViewHolder(parent);
        }

        return viewHolder;
    }

    int pendingInflations = 0;
    // 异步预先创建ViewHolder，仅在上一批全部完成后才开始新一批
    private void preCreateViewHolders(ViewGroup parent, int count) {
        // A nonzero count means a batch is still in flight, so this skips the request rather than
        // queue more inflations.
        if (pendingInflations==0) {
            pendingInflations = count;
            AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(parent.getContext());
            for (int i = 0; i < count; i++) {
                // Each of the count requests gets its own forwarder, and each completion
                // decrements pendingInflations once.
                asyncLayoutInflater.inflate(layoutId, parent, InflateFinishedForwarder.forAdapter(this));
            }
        }
    }

    private RecyclerView.ViewHolder createNewViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewItem = inflater.inflate(layoutId, parent, false);

        return instantiateViewHolder(viewItem);
    }

    RecyclerView.ViewHolder instantiateViewHolder(View viewItem) {
        RecyclerView.ViewHolder viewHolder;
        try {
            // getDeclaredConstructor with setAccessible also reaches non-public constructors
            // taking a single View.
            Constructor constructor = this.viewHolderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            viewHolder = (RecyclerView.ViewHolder)constructor.newInstance(viewItem);
        } catch(Throwable t) {
            t.printStackTrace();
            try {
                // Falls back when the class has no such constructor or the constructor throws. The
                // result is null only if this fallback also fails.
                viewHolder = new AdapterDelegate.DefaultViewHolder(viewItem);
            } catch(Throwable ex) {
                ex.printStackTrace();
                viewHolder = null;
            }
        }

        return viewHolder;
    }
}
