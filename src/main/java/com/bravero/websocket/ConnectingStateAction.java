/*
 * Entry action for the connecting state: it has the wrapper build a socket client for the stored
 * server URL and start connecting, then tells delegates the state changed.
 */
package com.bravero.websocket;

final class ConnectingStateAction implements com.github.oxo42.stateless4j.delegates.Action {

    private final WebSocketWrapper wrapper;

    private ConnectingStateAction(WebSocketWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static com.github.oxo42.stateless4j.delegates.Action create(WebSocketWrapper wrapper) {
        return new ConnectingStateAction(wrapper);
    }

    @Override
    public void doIt() {
        wrapper.openSocket();
        // notify
        wrapper.notifyStateChanged();
    }
}
