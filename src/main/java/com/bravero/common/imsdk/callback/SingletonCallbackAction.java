package com.bravero.common.imsdk.callback;

/**
 * Stateless, so a single instance is shared.
 */
final class SingletonCallbackAction implements rx.functions.Action3 {
    private static final SingletonCallbackAction INSTANCE = new SingletonCallbackAction();

    private SingletonCallbackAction() {}

    public static rx.functions.Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1, Object p2, Object p3) {
        // The casts fail fast with ClassCastException if the caller passes other types.
        ChatApi.onClickLikeResult(((Integer) p1), ((String) p2), ((String) p3));
    }
}
