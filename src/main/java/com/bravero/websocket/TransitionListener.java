package com.bravero.websocket;

/**
 * Registered on the state machine but does nothing; delegates learn of changes from the state
 * actions.
 */
final class TransitionListener implements com.github.a.a.b.c_2 {

    private static final TransitionListener instance = new TransitionListener();

    private TransitionListener() {}

    public static com.github.a.a.b.c_2 getInstance() {
        return instance;
    }

    @Override
    public void a(Object state, Object event) {
        // transitions are not observed
    }
}
