/*
 * Entry action for the closed state: it has the wrapper stop its heartbeat, close and drop its
 * socket client and clear all per-connection state, then tells delegates the state changed.
 */
package com.bravero.websocket;

final class ClosedStateAction implements com.github.oxo42.stateless4j.delegates.Action {

    private final WebSocketWrapper wrapper;

    private ClosedStateAction(WebSocketWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static com.github.oxo42.stateless4j.delegates.Action create(WebSocketWrapper wrapper) {
        return new ClosedStateAction(wrapper);
    }

    @Override
    public void doIt() {
        wrapper.reset();
        // notify
        wrapper.notifyStateChanged();
    }
}
