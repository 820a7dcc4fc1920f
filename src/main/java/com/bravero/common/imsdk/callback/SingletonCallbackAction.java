/*
 * Forwards a like-click result from an Action3 to ChatApi.onClickLikeResult through one stateless
 * instance that getInstance returns to every caller.
 */
package com.bravero.common.imsdk.callback;

final class SingletonCallbackAction implements rx.functions.Action3 {
    private static final SingletonCallbackAction INSTANCE = new SingletonCallbackAction();

    private SingletonCallbackAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // Non-null arguments of any other type make these casts throw ClassCastException.
        ChatApi.onClickLikeResult(((Integer) status), ((String) msg), ((String) payload));
    }
}
