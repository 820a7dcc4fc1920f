package com.bravero.common.imsdk.callback;

/**
 * Stateless, so a single instance is shared.
 */
final class SingletonCallbackAction implements d.c.e {
    private static final SingletonCallbackAction INSTANCE = new SingletonCallbackAction();

    private SingletonCallbackAction() {}

    public static d.c.e getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object p1, Object p2, Object p3) {
        // The casts fail fast with ClassCastException if the caller passes other types.
        ChatApi.access$10800(((Integer) p1), ((String) p2), ((String) p3));
    }
}
