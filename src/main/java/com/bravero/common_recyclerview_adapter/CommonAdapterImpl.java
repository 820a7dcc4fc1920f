package com.bravero.common_recyclerview_adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.c.AdapterDelegateManager;
import com.bravero.common_recyclerview_adapter.view_object.AdapterAwareViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one flat list: a ViewObjectGroup is expanded into its children when inserted and removed
 * as a contiguous run.
 */
class CommonAdapterImpl implements CommonAdapter, AdapterAwareViewObject {

    /**
     * Shared by every instance built with the one-argument constructor, so delegates registered on
     * it apply to all of them.
     */
    private static AdapterDelegateManager defaultDelegatesManager = new AdapterDelegateManager();
    private AdapterDelegateManager delegatesManager;
    private CommonAdapterCallback callback;
    private List<ViewObject> viewObjects = new ArrayList<>();
    private List<ViewObject> lifecycleObservers = new ArrayList<>();
    private RecyclerView recyclerView;


    public CommonAdapterImpl(AdapterDelegateManager adapterDelegatesManager, CommonAdapterCallback commonAdapterCallback) {
        delegatesManager = adapterDelegatesManager;
        callback = commonAdapterCallback;
    }

    public CommonAdapterImpl(CommonAdapterCallback commonAdapterCallback){
        this(defaultDelegatesManager,commonAdapterCallback);
    }

    /**
     * 获取可视类型
     */
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(viewObjects, position);
    }

    /**
     * 创建ViewHolder对象
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    /**
     * 绑定ViewHolder显示数据
     *
     * @param holder   ViewHolder
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(viewObjects, position, holder);
    }

    /**
     * Returns the number of elements in the list.
     *
     * @return Number of items in the list.
     */
    public int getViewObjectCount() {
        return viewObjects == null ? 0 : viewObjects.size();
    }

    @Override
    public int getFirstPosition() {
        return -1;
    }

    @Override
    public int getLastPosition() {
        return -1;
    }

    /**
     * Inserts the given ViewObject at the specified position.
     * <p>
     * If the new ViewObject is a ViewObjectGroup, all it's childs will be added
     * in order.
     * <p>
     * If there's no delegate for any of the ViewObjects being inserted, they will
     * be ignored and skipped not counting for the total number of inserted
     * objects.
     * <p>
     * Listeners will be notified about the structural change (and the change is
     * expressed relative to the specified position).
     *
     * @param position      The index where to insert the new ViewObject.
     * @param viewObject    The ViewObjects to insert.
     * @param notifyDataChanged Indicates if listeners should be notified about
     *                      the structural change.
     * @return The number of inserted view objects.
     */
    private int insertInternal(int position, ViewObject viewObject, boolean notifyDataChanged, boolean recursive) {
        int insertedCount = 0;

        // The recursive flag is false when a group lists itself among its children, so that entry
        // is inserted as a plain item instead of recursing forever.
        if (viewObject instanceof ViewObjectGroup && recursive) {
            ViewObjectGroup viewObjectGroup = (ViewObjectGroup) viewObject;
            int positionToAdd = position;
            for (int i = 0; i < viewObjectGroup.getViewObjectCount(); i++) {
                insertedCount += insertInternal(positionToAdd, viewObjectGroup.getViewObject(i), false,
                        viewObjectGroup.getViewObject(i) != viewObjectGroup);
                // Advances by the number actually inserted so skipped children leave no gap.
                // Example: a 3-child group at position 5 with the middle child skipped puts child
                // 0 at 5 and child 2 at 6, and returns 2.
                positionToAdd = position + insertedCount;
            }
        } else {
            // The adapter is set even when the item is then skipped.
            viewObject.setAdapter(this);
            // An item with no delegate, or one already in the list, is skipped and counts 0.
            if (delegatesManager.ensureDelegate(viewObject) && !viewObjects.contains(viewObject)) {
                viewObjects.add(position, viewObject);
                insertedCount = 1;
            }
        }

        // Nested calls pass false so only the outermost call reports the whole inserted range.
        if (notifyDataChanged) {
            this.callback.onInserted(position,  insertedCount);
        }
        return insertedCount;
    }

    @Override
    public int insertAll(int position, List<ViewObject> viewObjects, boolean notifyDataChanged) {
        // A null or empty list inserts nothing and sends no notification.
        int insertedCountTotal = 0;
        int targetPosition = position;
        if (viewObjects != null && viewObjects.size() != 0) {
            for (ViewObject item : viewObjects) {
                // Each item is inserted silently; one onInserted covering the total follows.
                int insertedCount = insertInternal(targetPosition, item, false, true);
                targetPosition += insertedCount;
                insertedCountTotal += insertedCount;
            }
            if (notifyDataChanged) {
                this.callback.onInserted(position, insertedCountTotal);
            }
        }
        return insertedCountTotal;
    }

    /**
     * Removes the given ViewObject.
     * <p>
     * If the given ViewObject is a ViewObjectGroup, all
     * items inside the group will be removed.
     *
     * @param viewObject The ViewObject to remove
     * @return The number of removed view objects.
     */

    public int removeItem(ViewObject viewObject) {
        return removeItem(viewObject, true);
    }

    public int removeItem(ViewObject viewObject, boolean notifyDataChanged) {
        return removeInternal(viewObject, notifyDataChanged, true);
    }

    private int removeInternal(ViewObject viewObject, boolean notifyDataChanged, boolean recursive) {
        int removedCount = 0;
        // For a group this index is moved back to its first child, so the reported removal range
        // starts there.
        int positionStart = viewObjects.indexOf(viewObject);
        if (viewObject instanceof ViewObjectGroup && recursive) {
            ViewObjectGroup viewObjectGroup = (ViewObjectGroup) viewObject;
            // the group itself is not in the list: start from its first child instead
            if (positionStart < 0) {
                viewObject = null;
                for (int i = 0; i < viewObjects.size(); i++) {
                    if (viewObjects.get(i).getParent() == viewObjectGroup) {
                        positionStart = i;
                        viewObject = viewObjects.get(i);
                        break;
                    }
                }
            }
            // move back to the first child of the group
            for (; positionStart > 0; positionStart--) {
                ViewObject currentViewObject = viewObjects.get(positionStart - 1);
                if (currentViewObject.getParent() == viewObjectGroup) {
                    viewObject = currentViewObject;
                } else {
                    break;
                }
            }

            // Removes repeatedly at positionStart: each removal shifts the next item into that
            // index. The group's own entry is removed non-recursively, and the loop ends at the
            // first item that is neither a child nor the group.
            while (viewObject != null && (viewObject.getParent() == viewObjectGroup|| viewObject == viewObjectGroup)) {
                removedCount += removeInternal(viewObject, false, viewObject != viewObjectGroup);
                if (positionStart < this.viewObjects.size()) {
                    viewObject = this.viewObjects.get(positionStart);
                } else {
                    viewObject = null;
                }
            }

        } else {
            viewObject.setAdapter(null);
            removedCount = viewObjects.remove(viewObject) ? 1 : 0;
        }
        if (notifyDataChanged && removedCount > 0) {
            // One callback covers the whole contiguous run that was removed.
            this.callback.onRemoved(positionStart, removedCount);
        }
        return removedCount;
    }

    /**
     * Removes all the items in the set.
     *
     * @return Number of removed items.
     */

    public int clearItems(boolean notifyDataChanged) {
        int removedCount = viewObjects.size();
        for (ViewObject viewObject : viewObjects) {
            viewObject.setAdapter(null);
        }
        viewObjects.clear();
        if (notifyDataChanged) {
            // Reported as onRemoved over the old count; four items give onRemoved(0, 4).
            this.callback.onRemoved(0, removedCount);
        }
        return removedCount;
    }

    /**
     * 模型对象替换 <br>
     * notifyDataChanged 为真时，组件刷新
     */

    @Override
    public void replaceItem(ViewObject oldViewObject, ViewObject newViewObject) {
        replaceItem(oldViewObject, newViewObject, true);
    }

    public void replaceItem(ViewObject oldViewObject, ViewObject newViewObject, boolean notifyDataChanged) {
        if (oldViewObject != null && newViewObject != null && viewObjects != null) {
            int position = viewObjects.indexOf(oldViewObject);
            if (position >= 0) {
                setItemAt(position, newViewObject, notifyDataChanged);
            }
        }
    }

    public void setItemAt(int position, ViewObject newViewObject, boolean notifyDataChanged)  {
        // Snapshot taken before mutation so DiffUtil can compare the old and new lists.
        final List<ViewObject> originalList = new ArrayList<>(viewObjects);

        ViewObject viewObject = viewObjects.get(position);

        int insertPosition = position;
        // For a group, the new item goes where its first child was, since removing the group
        // clears that whole run.
        if(viewObject instanceof ViewObjectGroup){
            ViewObjectGroup viewObjectGroup = (ViewObjectGroup) viewObject;
            // move back to the first child of the group
            for (; insertPosition > 0; insertPosition--) {
                ViewObject currentViewObject = viewObjects.get(insertPosition - 1);
                if (currentViewObject.getParent() != viewObjectGroup) {
                    break;
                }
            }
        }


        final ViewObject o = viewObjects.get(position);
        int removedCount = removeInternal(o, false, true);
        int insertCount = insertInternal(insertPosition, newViewObject, false, true);

        if (notifyDataChanged) {
            // Equal counts are reported as a range change; otherwise a diff is computed. Replacing
            // a 3-child group with one item gives removedCount 3 or more against insertCount 1, so
            // the diff path runs.
            if (removedCount != insertCount) {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {

                        return originalList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return viewObjects.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        ViewObject o1 = originalList.get(oldItemPosition);
                        ViewObject o2 = viewObjects.get(newItemPosition);
                        // Both the identity and the content checks rely on ViewObject.equals; move
                        // detection is off.
                        return o1.equals(o2);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        ViewObject o1 = originalList.get(oldItemPosition);
                        ViewObject o2 = viewObjects.get(newItemPosition);
                        return o1.equals(o2);
                    }
                }, false);
                diffResult.dispatchUpdatesTo(callback);
            } else {
                callback.onChanged(insertPosition, insertCount, null);
            }
        }
    }

    @Override
    public void setItems(List<ViewObject> viewObjects, boolean isUpdateDiff) {
        // Snapshot of the current list; the clear and reinsert below are silent.
        final List<ViewObject> originalList = new ArrayList<>(this.viewObjects);
        clearItems(false);
        insertAll(0, viewObjects, false);
        // Without isUpdateDiff no callback is sent at all.
        if (isUpdateDiff) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {

                    return originalList.size();
                }

                @Override
                public int getNewListSize() {
                    return CommonAdapterImpl.this.viewObjects.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    ViewObject o1 = originalList.get(oldItemPosition);
                    ViewObject o2 = CommonAdapterImpl.this.viewObjects.get(newItemPosition);
                    return o1.equals(o2);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ViewObject o1 = originalList.get(oldItemPosition);
                    ViewObject o2 = CommonAdapterImpl.this.viewObjects.get(newItemPosition);
                    return o1.equals(o2);
                }
            }, false);
            diffResult.dispatchUpdatesTo(callback);
        }
    }

    @Override
    public List<ViewObject> getItems() {
        // getViewObjects hands out the backing list itself, and changes made through it send no
        // callback.
        return new CopyOnWriteListWrapper<>(viewObjects);
    }

    public List<ViewObject> getViewObjects() {
        return viewObjects;
    }

    @Override
    public List<Object> getDataList(){
        List<Object> dataList = new ArrayList<Object>();
        for (ViewObject viewObject : viewObjects){
            dataList.add(viewObject.getData());
        }
        return dataList;
    }


    /**
     * Returns the item at the specified index
     * <p>
     * If there's an error while fetching the item (i.e. invalid index), returns
     * null.
     *
     * @param index The index of the field for which we want to get the item.
     * @return The item at the specified index.
     */
    public ViewObject getItem(int index) {
        if (!isValidPosition(index)) {
            return null;
        }
        return viewObjects.get(index);
    }

    /**
     * 查找第一个匹配的 ViewObject
     */
    public ViewObject findItem(ViewObjectMatcher comparator) {

        if(comparator != null){
            for (ViewObject viewObject : viewObjects){
                if(comparator.matches(viewObject)){
                    return viewObject;
                }
            }
        }
        return null;
    }

    public Object getData(int index) {
        if (!isValidPosition(index)) {
            return null;
        }
        return viewObjects.get(index).getData();
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < viewObjects.size();
    }


    /**
     * Returns the item count reported by the adapter callback.
     *
     * @return Number of items.
     */

    public int getItemCount() {
        // Comes from the callback, so it may differ from getViewObjectCount, which counts the
        // backing list.
        return callback.getAdapterItemCount();
    }

    // Lifecycle management
    @Override
    public void addLifecycleObserver(ViewObject viewObject) {
        // Keeps each observer at most once.
        if (!lifecycleObservers.contains(viewObject)) {
            lifecycleObservers.add(viewObject);
        }
    }

    @Override
    public void removeLifecycleObserver(ViewObject viewObject) {
        if (lifecycleObservers.contains(viewObject)) {
            lifecycleObservers.remove(viewObject);
        }
    }

    private void dispatchLifecycleEvent(ViewObject.LifecycleEvent notifyType) {
        // Iterates backwards so an observer removing itself during dispatch does not cause the
        // next one to be skipped; each failure is printed so the remaining observers still receive
        // the event.
        for (int i = lifecycleObservers.size() - 1; i >= 0; i--) {
            try {
                ViewObject viewObject = lifecycleObservers.get(i);
                viewObject.dispatchLifeCycleNotify(notifyType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The span count of the grid the list is laid out in; 1 outside a grid. */
    @Override
    public int getSpanCount() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    boolean hasLifecycleObservers() {
        return lifecycleObservers.size() != 0;
    }

    public void onRecyclerViewAttached() {
        dispatchLifecycleEvent(ViewObject.LifecycleEvent.onRecyclerViewAttached);
    }

    public void onRecyclerViewDetached() {
        dispatchLifecycleEvent(ViewObject.LifecycleEvent.onRecyclerViewDetached);
    }

    @Override
    public void onContextPause() {
        dispatchLifecycleEvent(ViewObject.LifecycleEvent.onContextPause);
    }

    @Override
    public void onContextResume() {
        dispatchLifecycleEvent(ViewObject.LifecycleEvent.onContextResume);
    }

    @Override
    public void notifyDataSetChanged() {
        // All changes must be reported through the callback instead.
        throw new RuntimeException("This should not be invoked.");
    }
}
