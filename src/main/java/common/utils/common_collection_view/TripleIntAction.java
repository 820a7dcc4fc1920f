package common.utils.common_collection_view;

/**
 * Stateless singleton. action must be a CollectionAction, and fromPosition, toPosition and
 * itemCount must be non-null Integers, which are unboxed for applyTriple.
 */
final class TripleIntAction implements rx.functions.Action4 {
    private static final TripleIntAction INSTANCE = new TripleIntAction();

    private TripleIntAction() {}

    public static rx.functions.Action4 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object action, Object fromPosition, Object toPosition, Object itemCount) {
        ((CommonCollectionView.CollectionAction) action).applyTriple(((Integer) fromPosition).intValue(), ((Integer) toPosition).intValue(), ((Integer) itemCount).intValue());
    }
}
