/*
 * Casts its argument to Boolean and returns it unchanged; the single shared instance is handed to
 * TemplateManager's zip status chain.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

final class BooleanPassThrough implements Func1 {
    private static final BooleanPassThrough INSTANCE = new BooleanPassThrough();

    private BooleanPassThrough() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Boolean) o;
    }
}
