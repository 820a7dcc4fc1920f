package com.bravero.module.live.activity;

final class LiveRecordAccessAction implements rx.functions.Action1 {
    /**
     * Bound to a LiveRecordActivity$14 instance rather than to the activity itself.
     */
    private final LiveRecordActivity$14 owner;

    private LiveRecordAccessAction(LiveRecordActivity$14 owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(LiveRecordActivity$14 owner) {
        return new LiveRecordAccessAction(owner);
    }

    @Override // d.c.c_2
    public void call(Object obj) {
        // obj is forwarded without a cast.
        LiveRecordActivity$14.access$7800(this.owner, obj);
    }
}
