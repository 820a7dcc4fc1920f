package com.bravero.module.live.activity;

final class LivePlayerErrorAction implements d.c.c_2 {
    private final LivePlayerActivity activity;

    private LivePlayerErrorAction(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(LivePlayerActivity activity) {
        return new LivePlayerErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        // The argument must be an Integer; it is passed unchanged to the activity's onError.
        this.activity.onError((Integer) p1);
    }
}
