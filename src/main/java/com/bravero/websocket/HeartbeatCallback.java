/*
 * Subscriber for the wrapper's heartbeat interval; it ignores each tick's value and sends one
 * heartbeat header frame through the wrapper per tick.
 */
package com.bravero.websocket;

final class HeartbeatCallback implements rx.functions.Action1 {

    private final WebSocketWrapper wrapper;

    private HeartbeatCallback(WebSocketWrapper wrapper) { this.wrapper = wrapper; }

    public static rx.functions.Action1 create(WebSocketWrapper wrapper) {
        return new HeartbeatCallback(wrapper);
    }

    @Override
    public void call(Object o) {
        wrapper.sendHeartbeat();
    }
}
