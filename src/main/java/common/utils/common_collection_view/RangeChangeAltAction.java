package common.utils.common_collection_view;

/**
 * Stateless singleton that forwards to changeRange exactly as RangeChangeAction does. p0 must be a
 * CollectionAction.
 */
final class RangeChangeAltAction implements d.c.e {
    private static final RangeChangeAltAction INSTANCE = new RangeChangeAltAction();

    private RangeChangeAltAction() {}

    public static d.c.e getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object p0, Object p1, Object p2) {
        ((CommonCollectionView.CollectionAction) p0).changeRange((Integer) p1, (Integer) p2);
    }
}
