/*
 * RxJava Action1 that forwards each emitted value, uncast, to the static
 * LandscapeAnimationListener.onDelayElapsed, together with the owner captured in create.
 */
package com.bravero.module.live.activity;

final class LiveRecordAccessAction implements rx.functions.Action1 {
    /**
     * Bound to a LandscapeAnimationListener instance rather than to the activity itself.
     */
    private final LandscapeAnimationListener owner;

    private LiveRecordAccessAction(LandscapeAnimationListener owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(LandscapeAnimationListener owner) {
        return new LiveRecordAccessAction(owner);
    }

    @Override
    public void call(Object obj) {
        // No cast happens here, so a value of any type, or null, reaches onDelayElapsed unchanged.
        LandscapeAnimationListener.onDelayElapsed(this.owner, obj);
    }
}
