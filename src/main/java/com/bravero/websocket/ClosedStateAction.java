package com.bravero.websocket;

/**
 * Runs for the closed state: tears down the socket and per-connection state, then notifies the
 * delegates.
 */
final class ClosedStateAction implements com.github.a.a.b.a_2 {

    private final WebSocketWrapper wrapper;

    private ClosedStateAction(WebSocketWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static com.github.a.a.b.a_2 create(WebSocketWrapper wrapper) {
        return new ClosedStateAction(wrapper);
    }

    @Override
    public void a() {
        // Reset comes first, so the delegates being notified see a cleared connection.
        wrapper.reset();
        // notify
        wrapper.notifyStateChanged();
    }
}
