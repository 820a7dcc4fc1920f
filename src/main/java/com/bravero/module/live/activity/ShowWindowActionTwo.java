package com.bravero.module.live.activity;

/**
 * Same shape as ShowWindowActionOne, but it runs access$8500.
 */
final class ShowWindowActionTwo implements d.c.b_2 {
    private final ShowWindowActivity activity;

    private ShowWindowActionTwo(ShowWindowActivity showWindowActivity) {
        this.activity = showWindowActivity;
    }

    public static d.c.b_2 create(ShowWindowActivity showWindowActivity) {
        return new ShowWindowActionTwo(showWindowActivity);
    }

    @Override // d.c.b_2
    public void a() {
        ShowWindowActivity.access$8500(this.activity);
    }
}
