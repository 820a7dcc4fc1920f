/*
 * RxJava Func1 that maps each value by casting it to Long and returning
 * DecoratorContainer.shouldDelayAutoHide called with the captured container and that value.
 */
package com.bravero.common.videosdk.videoplayer;

final class DecoratorLongMapper implements rx.functions.Func1 {
    private final DecoratorContainer container;

    private DecoratorLongMapper(DecoratorContainer container) {
        this.container = container;
    }

    public static rx.functions.Func1 create(DecoratorContainer container) {
        return new DecoratorLongMapper(container);
    }

    @Override
    public Object call(Object value) {
        // Input of another type throws ClassCastException; a null passes the cast unchanged.
        return DecoratorContainer.shouldDelayAutoHide(this.container, (Long)value);
    }
}
