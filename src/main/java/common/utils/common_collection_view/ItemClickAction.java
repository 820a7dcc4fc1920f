package common.utils.common_collection_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stateless singleton. The owner must be a CollectionListener, p1 a RecyclerView, and p2 and p3
 * non-null Integers, or the call throws.
 */
final class ItemClickAction implements rx.functions.Action4 {
    private static final ItemClickAction INSTANCE = new ItemClickAction();

    private ItemClickAction() {}

    public static rx.functions.Action4 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object owner, Object p1, Object p2, Object p3) {
        ((CommonCollectionView.CollectionListener) owner).onScrolled((View) (RecyclerView) p1, ((Integer) p2).intValue(), ((Integer) p3).intValue());
    }
}
