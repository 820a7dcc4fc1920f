/*
 * A stateless, shared Func1 registered for "common" ids; it returns the String id unchanged
 * through IdentityResolver.
 */
package com.bravero.module.live.information_stream;

final class IdentityFunc implements rx.functions.Func1 {
    private static final IdentityFunc INSTANCE = new IdentityFunc();

    private IdentityFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object cid) {
        return ChannelCidResolver.IdentityResolver.resolve((String) cid);
    }
}
