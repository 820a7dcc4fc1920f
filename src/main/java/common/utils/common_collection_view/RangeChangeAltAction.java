package common.utils.common_collection_view;

/**
 * Stateless singleton that forwards to changeRange exactly as RangeChangeAction does. The
 * action must be a CollectionAction.
 */
final class RangeChangeAltAction implements rx.functions.Action3 {
    private static final RangeChangeAltAction INSTANCE = new RangeChangeAltAction();

    private RangeChangeAltAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object action, Object positionStart, Object itemCount) {
        ((CommonCollectionView.CollectionAction) action).changeRange((Integer) positionStart, (Integer) itemCount);
    }
}
