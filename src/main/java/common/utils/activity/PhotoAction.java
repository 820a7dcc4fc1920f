/*
 * Rx Action0 that captures a PhotoActivity and an int index at creation; calling it passes both to
 * PhotoActivity.lambda$optFavorite$11, so the index used is fixed when create runs.
 */
package common.utils.activity;

final class PhotoAction implements rx.functions.Action0 {
    private final PhotoActivity activity;

    private final int index;

    private PhotoAction(final PhotoActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.functions.Action0 create(final PhotoActivity activity, final int index) {
        return new PhotoAction(activity, index);
    }

    @Override
    public void call() {
        PhotoActivity.lambda$optFavorite$11(this.activity, this.index);
    }
}
