/*
 * Rx Action1 that captures a PhotoActivity and an index; each emitted value is cast to Boolean and
 * passed with them to PhotoActivity.lambda$optFavorite$12. A non-Boolean value fails with
 * ClassCastException.
 */
package common.utils.activity;

final class PhotoBoolAction implements rx.functions.Action1 {
    private final PhotoActivity activity;

    private final int index;

    private PhotoBoolAction(final PhotoActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.functions.Action1 create(final PhotoActivity activity, final int index) {
        return new PhotoBoolAction(activity, index);
    }

    @Override
    public void call(final Object o) {
        PhotoActivity.lambda$optFavorite$12(this.activity, this.index, (Boolean)o);
    }
}
