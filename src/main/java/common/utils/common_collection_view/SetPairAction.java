package common.utils.common_collection_view;

/**
 * Stateless singleton. action must be a CollectionAction, and itemCount and lastVisiblePosition
 * must be non-null Integers, which are unboxed for setPair.
 */
final class SetPairAction implements rx.functions.Action3 {
    private static final SetPairAction INSTANCE = new SetPairAction();

    private SetPairAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object action, Object itemCount, Object lastVisiblePosition) {
        ((CommonCollectionView.CollectionAction) action).setPair(((Integer) itemCount).intValue(), ((Integer) lastVisiblePosition).intValue());
    }
}
