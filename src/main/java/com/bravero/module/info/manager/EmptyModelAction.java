/*
 * Shared no-op Action1, used as the success handler when a response is not needed, as in
 * ChannelManager's action reports.
 */
package com.bravero.module.info.manager;

final class EmptyModelAction implements rx.functions.Action1 {

    private static final EmptyModelAction INSTANCE = new EmptyModelAction();

    private EmptyModelAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // ignore
    }
}
