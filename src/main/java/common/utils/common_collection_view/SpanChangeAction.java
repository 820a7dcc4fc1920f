package common.utils.common_collection_view;

/**
 * Stateless singleton. p0 must be a CollectionAction, and both Integers are passed unchanged to
 * changeSpan.
 */
final class SpanChangeAction implements d.c.e {
    private static final SpanChangeAction INSTANCE = new SpanChangeAction();

    private SpanChangeAction() {}

    public static d.c.e getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object p0, Object p1, Object p2) {
        ((CommonCollectionView.CollectionAction) p0).changeSpan((Integer) p1, (Integer) p2);
    }
}
