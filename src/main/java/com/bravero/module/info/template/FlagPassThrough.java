package com.bravero.module.info.template;

import d.c.o;

final class FlagPassThrough implements o {
    private static final FlagPassThrough INSTANCE = new FlagPassThrough();

    private FlagPassThrough() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Returns the download flag unchanged as a Boolean.
        return (Boolean) o;
    }
}
