package common.utils.common_collection_view;

/**
 * Stateless singleton. action must be a CollectionAction, and both Integers are passed unchanged to
 * changeSpan.
 */
final class SpanChangeAction implements rx.functions.Action3 {
    private static final SpanChangeAction INSTANCE = new SpanChangeAction();

    private SpanChangeAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object action, Object positionStart, Object itemCount) {
        ((CommonCollectionView.CollectionAction) action).changeSpan((Integer) positionStart, (Integer) itemCount);
    }
}
