package common.utils.common_collection_view;

import android.view.View;
import android.widget.AbsListView;

final class ListViewIntAction implements rx.functions.Action3 {
    private static final ListViewIntAction INSTANCE = new ListViewIntAction();

    private ListViewIntAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    /**
     * Throws ClassCastException unless owner is a CollectionListener and item an AbsListView, and a
     * null position fails on unboxing.
     */
    @Override
    public void call(Object owner, Object item, Object position) {
        ((CommonCollectionView.CollectionListener) owner).onScrollStateChanged((View) (AbsListView) item, ((Integer) position).intValue());
    }
}
