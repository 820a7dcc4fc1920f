package com.bravero.common_recyclerview_adapter;

import android.support.v7.util.ListUpdateCallback;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/**
 * Holds the ordered ViewObjects behind a RecyclerView and reports structural changes through a
 * CommonAdapterCallback rather than notifying directly.
 */
public interface CommonAdapter {
    interface CommonAdapterCallback extends ListUpdateCallback {
        /**
         * CommonAdapterImpl.getItemCount returns this value, not its own list size, so the two
         * counts can differ.
         */
        int getAdapterItemCount();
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
    ViewObject getItem(int index);

    /**
     * 查找第一个匹配的 ViewObject
     */
    ViewObject findItem(ViewObjectMatcher comparator);

    /**
     * 替换 <b>oldViewObject</b>
     * 注意：如果 <b>oldViewObject<b/> 为 <b>ViewObjectGroup</b>, 其中所有的子 <b>ViewObj<b/> 都将被移除，并且替换为 <b>newViewObject<b/>，
     */
    void replaceItem(ViewObject oldViewObject, ViewObject newViewObject);

    /**
     * 以 List<ViewObject> 填充/替换
     */
    void setItems(List<ViewObject> viewObjects, boolean isUpdateDiff);

    /**
     * Returns the item count reported by the adapter callback.
     *
     * @return Number of items.
     */
    int getItemCount();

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
     * @param shouldNotify Indicates if listeners should be notified about
     *                      the structural change.
     * @return The number of inserted view objects.
     */
    int insertAll(int position, List<ViewObject> viewObject, boolean shouldNotify);

    /**
     * Removes the given ViewObject.
     * <p>
     * If the given ViewObject is a ViewObjectGroup, all
     * items inside the group will be removed.
     *
     * @param viewObject The ViewObject to remove
     * @return The number of removed view objects.
     */
    int removeItem(ViewObject viewObject);


    /**
     * In CommonAdapterImpl these two forward the event to every registered lifecycle observer.
     */
    void onContextPause();
    void onContextResume();

    /**
     * CommonAdapterImpl throws here; callers must send refreshes through the callback instead.
     */
    void notifyDataSetChanged();


    /**
     * Returns the data of the item at index, or null when the index is out of range.
     */
    Object getData(int index);

    /**
     * CommonAdapterImpl returns -1 here and from getLastPosition.
     */
    int getFirstPosition();

    int getLastPosition();

    List<ViewObject> getItems();

    List<Object> getDataList();
}
