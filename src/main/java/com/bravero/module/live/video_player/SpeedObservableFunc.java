/*
 * Rx flatMap function for NetSpeedDecorator's poll: it ignores the interval tick it receives and
 * returns the owner's single-value speed Observable.
 */
package com.bravero.module.live.video_player;

final class SpeedObservableFunc implements rx.functions.Func1 {

    private final NetSpeedDecorator owner;

    private SpeedObservableFunc(NetSpeedDecorator owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(NetSpeedDecorator owner) {
        return new SpeedObservableFunc(owner);
    }

    @Override
    public java.lang.Object call(java.lang.Object object) {
        return owner.createSpeedObservable();
    }
}
