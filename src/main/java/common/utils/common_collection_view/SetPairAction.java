package common.utils.common_collection_view;

/**
 * Stateless singleton. p0 must be a CollectionAction, and p1 and p2 must be non-null Integers,
 * which are unboxed for setPair.
 */
final class SetPairAction implements rx.functions.Action3 {
    private static final SetPairAction INSTANCE = new SetPairAction();

    private SetPairAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p0, Object p1, Object p2) {
        ((CommonCollectionView.CollectionAction) p0).setPair(((Integer) p1).intValue(), ((Integer) p2).intValue());
    }
}
