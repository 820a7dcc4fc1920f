package common.utils.common_collection_view;

import android.view.View;
import android.widget.AbsListView;

final class ListViewIntPairAction implements d.c.f {
    private static final ListViewIntPairAction INSTANCE = new ListViewIntPairAction();

    private ListViewIntPairAction() {}

    public static d.c.f getInstance() {
        return INSTANCE;
    }

    /**
     * Throws ClassCastException unless o is a CollectionListener and view an AbsListView, and a
     * null dx or dy fails on unboxing.
     */
    @Override
    public void a(Object o, Object view, Object dx, Object dy) {
        ((CommonCollectionView.CollectionListener) o).onItemPair((View) (AbsListView) view, ((Integer) dx).intValue(), ((Integer) dy).intValue());
    }
}
