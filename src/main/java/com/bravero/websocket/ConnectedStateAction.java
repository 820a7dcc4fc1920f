/*
 * Entry action for the connected state: it starts the wrapper's heartbeat timer, which sends one
 * heartbeat at once and then one every 240 seconds, then tells delegates the state changed.
 */
package com.bravero.websocket;

final class ConnectedStateAction implements com.github.oxo42.stateless4j.delegates.Action {

    private final WebSocketWrapper wrapper;

    private ConnectedStateAction(WebSocketWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static com.github.oxo42.stateless4j.delegates.Action create(WebSocketWrapper wrapper) {
        return new ConnectedStateAction(wrapper);
    }

    @Override
    public void doIt() {
        wrapper.startHeartbeat();
        // notify
        wrapper.notifyStateChanged();
    }
}
