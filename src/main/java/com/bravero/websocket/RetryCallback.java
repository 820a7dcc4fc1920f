/*
 * Runs when the retry state's timer expires: it logs and fires the connect event, which moves
 * retry to connecting and opens a new socket, and is dropped in states without that transition.
 */
package com.bravero.websocket;

import com.bravero.logger.Logger2;

final class RetryCallback implements rx.functions.Action1 {
    private final WebSocketWrapper wrapper;

    private RetryCallback(WebSocketWrapper wrapper) { this.wrapper = wrapper; }

    public static rx.functions.Action1 create(WebSocketWrapper wrapper) {
        return new RetryCallback(wrapper);
    }

    @Override
    public void call(Object ignored) {
        Logger2.logWarningWithTag("WebSocketWrapper", "retry...");
        wrapper.connectionFsm.fire(WebSocketWrapper.ConnectionEvent.EVENT_CONNECT);
    }
}
