package common.utils.common_collection_view;

/**
 * Stateless singleton. p0 must be a CollectionAction, and p1 to p3 must be non-null Integers,
 * which are unboxed for applyTriple.
 */
final class TripleIntAction implements d.c.f {
    private static final TripleIntAction INSTANCE = new TripleIntAction();

    private TripleIntAction() {}

    public static d.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object p0, Object p1, Object p2, Object p3) {
        ((CommonCollectionView.CollectionAction) p0).applyTriple(((Integer) p1).intValue(), ((Integer) p2).intValue(), ((Integer) p3).intValue());
    }
}
