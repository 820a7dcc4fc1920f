package common.utils.common_collection_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stateless singleton. The owner must be a CollectionListener, recyclerView a RecyclerView, and dx
 * and dy non-null Integers, or the call throws.
 */
final class ItemClickAction implements rx.functions.Action4 {
    private static final ItemClickAction INSTANCE = new ItemClickAction();

    private ItemClickAction() {}

    public static rx.functions.Action4 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object owner, Object recyclerView, Object dx, Object dy) {
        ((CommonCollectionView.CollectionListener) owner).onScrolled((View) (RecyclerView) recyclerView, ((Integer) dx).intValue(), ((Integer) dy).intValue());
    }
}
