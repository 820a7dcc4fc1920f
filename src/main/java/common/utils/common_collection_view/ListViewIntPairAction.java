package common.utils.common_collection_view;

import android.view.View;
import android.widget.AbsListView;

final class ListViewIntPairAction implements rx.functions.Action4 {
    private static final ListViewIntPairAction INSTANCE = new ListViewIntPairAction();

    private ListViewIntPairAction() {}

    public static rx.functions.Action4 getInstance() {
        return INSTANCE;
    }

    /**
     * Throws ClassCastException unless owner is a CollectionListener and view an AbsListView, and a
     * null dx or dy fails on unboxing.
     */
    @Override
    public void call(Object owner, Object view, Object dx, Object dy) {
        ((CommonCollectionView.CollectionListener) owner).onScrolled((View) (AbsListView) view, ((Integer) dx).intValue(), ((Integer) dy).intValue());
    }
}
