package com.bravero.common_recyclerview_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bravero.common_recyclerview_adapter.c.AdapterDelegateManager;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/**
 * A ListView adapter over view objects, with the same delegates as the RecyclerView one; a row's
 * view keeps its view holder as its tag.
 */
public class ListViewAdapter extends BaseAdapter {
    private final CommonAdapterImpl impl;
    private final int viewTypeCount;
    protected final ListView listView;

    public ListViewAdapter(ListView listView) {
        this(listView, 1, null);
    }

    public ListViewAdapter(ListView listView, int viewTypeCount, AdapterDelegateManager adapterDelegateManager) {
        this.listView = listView;
        this.viewTypeCount = viewTypeCount;
        impl = new CommonAdapterImpl(adapterDelegateManager != null ? adapterDelegateManager : new AdapterDelegateManager(),
                new CommonAdapter.CommonAdapterCallback() {
                    @Override
                    public int getAdapterItemCount() {
                        return getCount();
                    }

                    @Override
                    public void onInserted(int position, int count) {
                        ListViewAdapter.this.onInserted(position, count);
                    }

                    @Override
                    public void onRemoved(int position, int count) {
                        ListViewAdapter.this.onRemoved(position, count);
                    }

                    @Override
                    public void onMoved(int fromPosition, int toPosition) {
                        ListViewAdapter.this.onMoved(fromPosition, toPosition);
                    }

                    @Override
                    public void onChanged(int position, int count, Object payload) {
                        ListViewAdapter.this.onChanged(position, count, payload);
                    }
                });
    }

    public void onInserted(int position, int count) {
        notifyDataSetChanged();
    }

    public void onRemoved(int position, int count) {
        notifyDataSetChanged();
    }

    public void onMoved(int fromPosition, int toPosition) {
        notifyDataSetChanged();
    }

    public void onChanged(int position, int count, Object payload) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return impl.getViewObjectCount();
    }

    @Override
    public Object getItem(int position) {
        return impl.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return impl.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder holder = convertView == null ? null
                : (RecyclerView.ViewHolder) convertView.getTag(R2.id.view_object_tag);
        if (holder == null || holder.getItemViewType() != getItemViewType(position)) {
            holder = impl.onCreateViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(R2.id.view_object_tag, holder);
        }
        impl.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public int insertAll(int position, List<ViewObject> viewObjects, boolean shouldNotify) {
        return impl.insertAll(position, viewObjects, shouldNotify);
    }

    public void setItems(List<ViewObject> viewObjects) {
        impl.setItems(viewObjects, false);
        notifyDataSetChanged();
    }

    public int removeItem(ViewObject viewObject) {
        return impl.removeItem(viewObject);
    }

    public List<ViewObject> getItems() {
        return impl.getItems();
    }

    public List<Object> getDataList() {
        return impl.getDataList();
    }
}
