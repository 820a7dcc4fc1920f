/*
 * A stateless, shared Func1 registered for the "local" id; it returns LocalNameResolver's city
 * name and ignores the input id.
 */
package com.bravero.module.live.information_stream;

final class LocalNameFunc implements rx.functions.Func1 {
    private static final LocalNameFunc INSTANCE = new LocalNameFunc();

    private LocalNameFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg0) {
        return ChannelCidResolver.LocalNameResolver.resolve((String) arg0);
    }
}
