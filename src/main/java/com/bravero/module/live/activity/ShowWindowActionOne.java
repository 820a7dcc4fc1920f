package com.bravero.module.live.activity;

/**
 * Takes no argument and runs ShowWindowActivity.access$7800 on the activity captured in create().
 */
final class ShowWindowActionOne implements d.c.b_2 {
    private final ShowWindowActivity activity;

    private ShowWindowActionOne(ShowWindowActivity showWindowActivity) {
        this.activity = showWindowActivity;
    }

    public static d.c.b_2 create(ShowWindowActivity showWindowActivity) {
        return new ShowWindowActionOne(showWindowActivity);
    }

    @Override // d.c.b_2
    public void a() {
        ShowWindowActivity.access$7800(this.activity);
    }
}
