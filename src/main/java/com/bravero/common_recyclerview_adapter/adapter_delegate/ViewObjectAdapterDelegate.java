/*
 * Adapts one ViewObject type to a RecyclerView delegate. The constructor reads the layout id and
 * holder class from that object. createViewHolder inflates the layout and builds the holder by
 * reflection, and bindItem hands the item at a position to that item's own onBindViewHolder.
 * Errors in creating or binding are printed and swallowed, not thrown.
 */
package com.bravero.common_recyclerview_adapter.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * ViewObjectAdapterDelegate
 * 负责ViewHolder的创建和viewObject绑定到ViewHolder的操作
 */
public class ViewObjectAdapterDelegate<T extends RecyclerView.ViewHolder> extends AdapterDelegate<T> {

    private int layoutId;

    private Class viewHolderClass;

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }


    public ViewObjectAdapterDelegate(ViewObject viewObjectType) {
        super(viewObjectType, null);
        this.layoutId = viewObjectType.getLayoutId();
        this.viewHolderClass = viewObjectType.getViewHolderClass();
        // The base ViewHolder class is abstract and cannot be built by reflection, so it and a
        // null class both fall back to DefaultViewHolder.
        if (viewHolderClass == null || viewHolderClass.equals(RecyclerView.ViewHolder.class)) {
            viewHolderClass = DefaultViewHolder.class;
        }
    }

    @Override
    public void bindItem(List<ViewObject> items, int position, RecyclerView.ViewHolder holder) {
        ViewObject tempObj = items.get(position);
        // Unchecked cast: T erases to RecyclerView.ViewHolder, so nothing is checked at this line.
        T typedViewHolder = (T)holder;
        bindViewObject(tempObj, typedViewHolder);
    }

    protected void bindViewObject(ViewObject viewObject, T viewHolder) {
        // Any exception or error thrown while the item binds itself is printed, and binding of
        // other positions goes on.
        try {
            viewObject.onBindViewHolder(viewHolder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        try{
            // The holder class must declare a constructor that takes exactly one View.
            // setAccessible lets a private or package-private constructor be used too.
            Constructor ctor = viewHolderClass.getDeclaredConstructor(new Class[]{View.class});
            ctor.setAccessible(true);
            holder = (RecyclerView.ViewHolder) ctor.newInstance(new Object[]{LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)});
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // If reflection failed, DefaultViewHolder is built on the same layout instead; if
        // inflating fails as well, null is returned.
        if (holder != null) {
            return holder;
        }else {
            try {
                holder = new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return holder;
        }
    }

}
