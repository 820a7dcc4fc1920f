package com.bravero.common.videosdk.videoplayer;

/**
 * The value must be a Long; whatever the container returns for it becomes the result.
 */
final class DecoratorLongMapper implements d.c.o {
    private final DecoratorContainer container;

    private DecoratorLongMapper(DecoratorContainer container) {
        this.container = container;
    }

    public static d.c.o create(DecoratorContainer container) {
        return new DecoratorLongMapper(container);
    }

    @Override
    public Object call(Object value) {
        return DecoratorContainer.access$7800(this.container, (Long)value);
    }
}
