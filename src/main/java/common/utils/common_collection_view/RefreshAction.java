/*
 * Stateless singleton that calls refresh on its argument. The argument must be a CollectionAction,
 * or the cast throws.
 */
package common.utils.common_collection_view;

final class RefreshAction implements rx.functions.Action1 {
    private static final RefreshAction INSTANCE = new RefreshAction();

    private RefreshAction() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object action) {
        ((CommonCollectionView.CollectionAction) action).refresh();
    }
}
