package common.utils.common_collection_view;

/**
 * Stateless singleton. p0 must be a CollectionAction, and both Integers are passed straight to
 * changeRange.
 */
final class RangeChangeAction implements rx.functions.Action3 {
    private static final RangeChangeAction INSTANCE = new RangeChangeAction();

    private RangeChangeAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p0, Object p1, Object p2) {
        ((CommonCollectionView.CollectionAction) p0).changeRange((Integer) p1, (Integer) p2);
    }
}
