package com.bravero.module.info.template;

import d.c.o;

final class BooleanPassThrough implements o {
    private static final BooleanPassThrough INSTANCE = new BooleanPassThrough();

    private BooleanPassThrough() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Returns the value unchanged as a Boolean.
        return (Boolean) o;
    }
}
