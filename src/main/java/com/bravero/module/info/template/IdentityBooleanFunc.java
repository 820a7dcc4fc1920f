package com.bravero.module.info.template;

import d.c.o;

final class IdentityBooleanFunc implements o {
    private static final IdentityBooleanFunc INSTANCE = new IdentityBooleanFunc();

    private IdentityBooleanFunc() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Returns the value unchanged as a Boolean; a non-Boolean input throws ClassCastException.
        return (Boolean) o;
    }
}
