/*
 * A stateless singleton Rx action that casts each emitted value to a CollectionAction and runs it,
 * throwing ClassCastException otherwise.
 */
package common.utils.common_collection_view;

final class CollectionActionCaller implements rx.functions.Action1 {
    private static final CollectionActionCaller INSTANCE = new CollectionActionCaller();

    private CollectionActionCaller() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((CommonCollectionView.CollectionAction) o).run();
    }
}
