/*
 * Shared no-op handler that the wrapper registers for unhandled triggers, so an event with no
 * transition from the current state is dropped instead of raising an error.
 */
package com.bravero.websocket;

final class TransitionListener implements com.github.oxo42.stateless4j.delegates.Action2 {

    private static final TransitionListener instance = new TransitionListener();

    private TransitionListener() {}

    public static com.github.oxo42.stateless4j.delegates.Action2 getInstance() {
        return instance;
    }

    @Override
    public void doIt(Object state, Object event) {
        // transitions are not observed
    }
}
