/*
 * Returns its argument cast to Boolean. Used as a predicate, it lets only true values through
 * filter and takeFirst in TemplateManager.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

final class IdentityBooleanFunc implements Func1 {
    private static final IdentityBooleanFunc INSTANCE = new IdentityBooleanFunc();

    private IdentityBooleanFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Boolean) o;
    }
}
