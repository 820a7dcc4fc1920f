package com.bravero.common.videosdk.videoplayer;

import rx.functions.Action1;

// 代理到DecoratorContainer
final class DecoratorLongAction implements Action1<Long> {

    private final DecoratorContainer decorator;

    private DecoratorLongAction(DecoratorContainer decorator) {
        this.decorator = decorator;
    }

    public static Action1<Long> create(DecoratorContainer decorator) {
        return new DecoratorLongAction(decorator);
    }

    /**
     * Passes each emitted Long, together with the container captured at creation, to the static
     * DecoratorContainer.hideOnAutoHideTimeout.
     */
    @Override
    public void call(Long aLong) {
        DecoratorContainer.hideOnAutoHideTimeout(decorator, aLong);
    }
}
