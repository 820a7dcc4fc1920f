/*
 * Shared singleton callback used in doOnError of fetchRemoteList; it prints the stack trace, and
 * the error still goes on downstream.
 */
package com.bravero.module.info.detailcache;

final class RemoteListErrorAction implements rx.functions.Action1 {
    private static final RemoteListErrorAction INSTANCE = new RemoteListErrorAction();

    private RemoteListErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
