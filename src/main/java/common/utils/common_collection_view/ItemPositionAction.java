package common.utils.common_collection_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stateless singleton. The owner must be a CollectionListener, p1 a RecyclerView and p2 a non-null
 * Integer.
 */
final class ItemPositionAction implements rx.functions.Action3 {
    private static final ItemPositionAction INSTANCE = new ItemPositionAction();

    private ItemPositionAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object owner, Object p1, Object p2) {
        ((CommonCollectionView.CollectionListener) owner).onScrollStateChanged((View) (RecyclerView) p1, ((Integer) p2).intValue());
    }
}
