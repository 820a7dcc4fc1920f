package common.utils.common_collection_view;

/**
 * Stateless singleton. p0 must be a CollectionAction, and both Integers are passed straight to
 * changeRange.
 */
final class RangeChangeAction implements d.c.e {
    private static final RangeChangeAction INSTANCE = new RangeChangeAction();

    private RangeChangeAction() {}

    public static d.c.e getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object p0, Object p1, Object p2) {
        ((CommonCollectionView.CollectionAction) p0).changeRange((Integer) p1, (Integer) p2);
    }
}
