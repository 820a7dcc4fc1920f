package com.bravero.common_recyclerview_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.c.AdapterDelegateManager;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/**
 * A RecyclerView adapter over view objects: each view object class gets its view type and delegate,
 * and the list's structural changes are reported to the RecyclerView. The RecyclerView's attach,
 * pause/resume and the rows' recycling and scrolling in and out reach the view objects as
 * lifecycle events.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommonAdapter, RecyclerAdapter {
    private final CommonAdapterImpl impl;
    protected final RecyclerView recyclerView;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this(recyclerView, new AdapterDelegateManager());
    }

    public RecyclerViewAdapter(RecyclerView recyclerView, AdapterDelegateManager adapterDelegateManager) {
        this.recyclerView = recyclerView;
        impl = new CommonAdapterImpl(adapterDelegateManager, new CommonAdapterCallback() {
            @Override
            public int getAdapterItemCount() {
                return RecyclerViewAdapter.this.getItemCount();
            }

            @Override
            public void onInserted(int position, int count) {
                RecyclerViewAdapter.this.onInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                RecyclerViewAdapter.this.onRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                RecyclerViewAdapter.this.onMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                RecyclerViewAdapter.this.onChanged(position, count, payload);
            }
        });
        impl.setRecyclerView(recyclerView);
    }

    public void onInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    public void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    public void onMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void onChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public int getItemViewType(int position) {
        return impl.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return impl.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(R2.id.view_object_tag, impl.getItem(position));
        impl.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return impl.getViewObjectCount();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        dispatch(holder, ViewObject.LifecycleEvent.onViewObjectRecycled);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        dispatch(holder, ViewObject.LifecycleEvent.onScrollIn);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        dispatch(holder, ViewObject.LifecycleEvent.onScrollOut);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        impl.onRecyclerViewAttached();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        impl.onRecyclerViewDetached();
    }

    private void dispatch(RecyclerView.ViewHolder holder, ViewObject.LifecycleEvent event) {
        Object tag = holder.itemView.getTag(R2.id.view_object_tag);
        if (tag instanceof ViewObject) {
            ((ViewObject) tag).dispatchLifeCycleNotify(event);
        }
    }

    @Override
    public ViewObject getItem(int index) {
        return impl.getItem(index);
    }

    @Override
    public ViewObject getViewObject(int position) {
        return impl.getItem(position);
    }

    @Override
    public ViewObject findItem(ViewObjectMatcher comparator) {
        return impl.findItem(comparator);
    }

    @Override
    public void replaceItem(ViewObject oldViewObject, ViewObject newViewObject) {
        impl.replaceItem(oldViewObject, newViewObject);
    }

    @Override
    public void setItems(List<ViewObject> viewObjects, boolean isUpdateDiff) {
        impl.setItems(viewObjects, isUpdateDiff);
        if (!isUpdateDiff) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int insertAll(int position, List<ViewObject> viewObjects, boolean shouldNotify) {
        return impl.insertAll(position, viewObjects, shouldNotify);
    }

    public int addAll(List<ViewObject> viewObjects, boolean shouldNotify) {
        return impl.insertAll(impl.getViewObjectCount(), viewObjects, shouldNotify);
    }

    public void setViewObjects(List<ViewObject> viewObjects, boolean isUpdateDiff) {
        setItems(viewObjects, isUpdateDiff);
    }

    @Override
    public int removeItem(ViewObject viewObject) {
        return impl.removeItem(viewObject);
    }

    public int removeViewObject(ViewObject viewObject) {
        return impl.removeItem(viewObject);
    }

    public int clear() {
        return impl.clearItems(true);
    }

    @Override
    public void onContextPause() {
        impl.onContextPause();
    }

    @Override
    public void onContextResume() {
        impl.onContextResume();
    }

    @Override
    public Object getData(int index) {
        return impl.getData(index);
    }

    @Override
    public int getFirstPosition() {
        return impl.getFirstPosition();
    }

    @Override
    public int getLastPosition() {
        return impl.getLastPosition();
    }

    @Override
    public List<ViewObject> getItems() {
        return impl.getItems();
    }

    @Override
    public List<Object> getDataList() {
        return impl.getDataList();
    }
}
