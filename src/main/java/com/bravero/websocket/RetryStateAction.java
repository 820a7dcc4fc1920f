/*
 * Entry action for the retry state: it starts a one-shot timer on the I/O scheduler whose expiry
 * fires the connect event through RetryCallback, then tells delegates the state changed.
 */
package com.bravero.websocket;

import com.bravero.logger.Logger2;

import rx.Observable;

import java.util.concurrent.TimeUnit;

final class RetryStateAction implements com.github.oxo42.stateless4j.delegates.Action {

    private final WebSocketWrapper wrapper;

    private RetryStateAction(WebSocketWrapper wrapper) { this.wrapper = wrapper; }

    public static com.github.oxo42.stateless4j.delegates.Action create(WebSocketWrapper wrapper) {
        return new RetryStateAction(wrapper);
    }

    @Override
    public void doIt() {
        // Gives a delay of 5 to 59 whole seconds; for example, 0.5 gives 32.
        int seconds = (int)(Math.random() * 55 + 5);
        Logger2.logInfoDefault("WebSocketWrapper, retry after " + seconds + "s ...");
        Observable.timer(seconds, TimeUnit.SECONDS,
                rx.schedulers.Schedulers.io()).subscribe(RetryCallback.create(wrapper));
        // notify
        wrapper.notifyStateChanged();
    }
}
