/*
 * Forwards a logout result from an Action3 to ChatApi.onLogoutResult through one stateless
 * instance shared by every caller of getInstance.
 */
package com.bravero.common.imsdk.callback;

final class SimpleCallbackAction implements rx.functions.Action3 {
    private static final SimpleCallbackAction INSTANCE = new SimpleCallbackAction();

    private SimpleCallbackAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // Non-null arguments of other types make these casts throw ClassCastException.
        ChatApi.onLogoutResult(((Integer) status), ((String) msg), ((String) payload));
    }
}
