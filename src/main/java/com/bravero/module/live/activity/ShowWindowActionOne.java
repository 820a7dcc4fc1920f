package com.bravero.module.live.activity;

/**
 * Takes no argument and runs ShowWindowActivity.onProductsLoaded on the activity captured in create().
 */
final class ShowWindowActionOne implements rx.functions.Action0 {
    private final ShowWindowActivity activity;

    private ShowWindowActionOne(ShowWindowActivity showWindowActivity) {
        this.activity = showWindowActivity;
    }

    public static rx.functions.Action0 create(ShowWindowActivity showWindowActivity) {
        return new ShowWindowActionOne(showWindowActivity);
    }

    @Override
    public void call() {
        ShowWindowActivity.onProductsLoaded(this.activity);
    }
}
