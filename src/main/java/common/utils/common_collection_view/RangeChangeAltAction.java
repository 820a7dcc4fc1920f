package common.utils.common_collection_view;

/**
 * Stateless singleton that forwards to changeRange exactly as RangeChangeAction does. p0 must be a
 * CollectionAction.
 */
final class RangeChangeAltAction implements rx.functions.Action3 {
    private static final RangeChangeAltAction INSTANCE = new RangeChangeAltAction();

    private RangeChangeAltAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p0, Object p1, Object p2) {
        ((CommonCollectionView.CollectionAction) p0).changeRange((Integer) p1, (Integer) p2);
    }
}
