package common.utils.common_collection_view;

import android.view.View;
import android.widget.AbsListView;

final class ListViewIntAction implements d.c.e {
    private static final ListViewIntAction INSTANCE = new ListViewIntAction();

    private ListViewIntAction() {}

    public static d.c.e getInstance() {
        return INSTANCE;
    }

    /**
     * Throws ClassCastException unless o is a CollectionListener and item an AbsListView, and a
     * null position fails on unboxing.
     */
    @Override
    public void a(Object o, Object item, Object position) {
        ((CommonCollectionView.CollectionListener) o).onItem((View) (AbsListView) item, ((Integer) position).intValue());
    }
}
