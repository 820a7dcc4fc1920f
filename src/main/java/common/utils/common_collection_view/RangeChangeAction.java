package common.utils.common_collection_view;

/**
 * Stateless singleton. action must be a CollectionAction, and both Integers are passed straight to
 * changeRange.
 */
final class RangeChangeAction implements rx.functions.Action3 {
    private static final RangeChangeAction INSTANCE = new RangeChangeAction();

    private RangeChangeAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object action, Object positionStart, Object itemCount) {
        ((CommonCollectionView.CollectionAction) action).changeRange((Integer) positionStart, (Integer) itemCount);
    }
}
