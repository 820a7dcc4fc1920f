package com.bravero.websocket;

final class ConnectingStateAction implements com.github.a.a.b.a_2 {

    private final WebSocketWrapper wrapper;

    private ConnectingStateAction(WebSocketWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static com.github.a.a.b.a_2 create(WebSocketWrapper wrapper) {
        return new ConnectingStateAction(wrapper);
    }

    @Override
    public void a() {
        // openSocket may itself fire EVENT_DISCONNECT on failure, before delegates hear of this
        // state.
        wrapper.openSocket();
        // notify
        wrapper.notifyStateChanged();
    }
}
