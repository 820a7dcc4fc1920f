package common.utils.common_collection_view;

import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/**
 * A common surface over the RecyclerView-based and ListView-based collections that
 * CollectionViewFactory creates, so callers work through either without knowing which one backs
 * it.
 */
interface CollectionView {
    /**
     * Scrolls to a given position in the view.
     * @param position The position to scroll to.
     * @param smooth Indicates if the scroll should be smooth {@code true} or not {@code false}.
     */
    void scrollTo(int position, boolean smooth);

    /**
     * Sets the collection action.
     * @param action The action to set.
     */
    void setAction(CommonCollectionView.CollectionAction action);

    /**
     * Sets the collection listener.
     * @param listener The listener to add.
     */
    void setListener(CommonCollectionView.CollectionListener listener);

    /**
     * Sets a new dataset.
     */
    void setDataSource(CollectionItems items, boolean shareInAdapter);

    /**
     * @return The position of the first visible view.
     */
    int getFirstVisibleItemIdx();

    /**
     * @return The position of the last visible view.
     */
    int getLastVisibleItemIdx();

    /**
     * @return The list which is contained inside the collection view.
     */
    List<ViewObject> getList();

    /**
     * @return The adapter for this view.
     */
    FooterCapableAdapter getCommonAdapter();

    /**
     * Sets the span count.
     */
    void setSpanCount(int spanCount);

    /**
     * @return The native view used inside.
     */
    View getView();
}
