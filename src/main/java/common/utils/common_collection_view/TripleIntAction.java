package common.utils.common_collection_view;

/**
 * Stateless singleton. p0 must be a CollectionAction, and p1 to p3 must be non-null Integers,
 * which are unboxed for applyTriple.
 */
final class TripleIntAction implements rx.functions.Action4 {
    private static final TripleIntAction INSTANCE = new TripleIntAction();

    private TripleIntAction() {}

    public static rx.functions.Action4 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p0, Object p1, Object p2, Object p3) {
        ((CommonCollectionView.CollectionAction) p0).applyTriple(((Integer) p1).intValue(), ((Integer) p2).intValue(), ((Integer) p3).intValue());
    }
}
