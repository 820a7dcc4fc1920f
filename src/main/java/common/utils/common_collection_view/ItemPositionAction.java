package common.utils.common_collection_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stateless singleton. The owner must be a CollectionListener, recyclerView a RecyclerView and
 * newState a non-null Integer.
 */
final class ItemPositionAction implements rx.functions.Action3 {
    private static final ItemPositionAction INSTANCE = new ItemPositionAction();

    private ItemPositionAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object owner, Object recyclerView, Object newState) {
        ((CommonCollectionView.CollectionListener) owner).onScrollStateChanged((View) (RecyclerView) recyclerView, ((Integer) newState).intValue());
    }
}
