package com.bravero.websocket;

/**
 * Starts the 240-second heartbeat once connected; reset in the closed state stops it again.
 */
final class ConnectedStateAction implements com.github.a.a.b.a_2 {

    private final WebSocketWrapper wrapper;

    private ConnectedStateAction(WebSocketWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static com.github.a.a.b.a_2 create(WebSocketWrapper wrapper) {
        return new ConnectedStateAction(wrapper);
    }

    @Override
    public void a() {
        wrapper.startHeartbeat();
        // notify
        wrapper.notifyStateChanged();
    }
}
