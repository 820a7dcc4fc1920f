/*
 * Casts its argument to Boolean and returns it. loadTemplateInfo filters with it, so a failed
 * download (false) emits nothing and no page lookup follows.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

final class FlagPassThrough implements Func1 {
    private static final FlagPassThrough INSTANCE = new FlagPassThrough();

    private FlagPassThrough() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Boolean) o;
    }
}
