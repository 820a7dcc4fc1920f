/*
 * Adapts an RxJava Action1 callback so each emitted event is cast to
 * DecoratorContainer.ControlEvent and passed to the delegate's onControlEvent.
 */
package com.bravero.common.videosdk.videoplayer;

final class DecoratorEventRelay implements rx.functions.Action1 {
    private final VideoPlayerDelegate delegate;

    private DecoratorEventRelay(VideoPlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public static rx.functions.Action1 create(VideoPlayerDelegate delegate) {
        return new DecoratorEventRelay(delegate);
    }

    @Override
    public void call(Object event) {
        // A value of any other type fails here with ClassCastException.
        this.delegate.onControlEvent((DecoratorContainer.ControlEvent)event);
    }
}
