/*
 * Singleton error action that prints the stack trace of the Throwable passed to it; any other
 * argument fails the cast.
 */
package com.bravero.common.imsdk.chatroom;

final class StackTraceLogger implements rx.functions.Action1 {

    private static final StackTraceLogger instance = new StackTraceLogger();

    private StackTraceLogger() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
