package com.bravero.module.settings.activity;

import d.c.o;
import d.e_2;

/**
 * The input must be an e_2; returns whatever its o() gives.
 */
final class ResultValueMapper implements o {

    private static final ResultValueMapper INSTANCE = new ResultValueMapper();

    private ResultValueMapper() {}

    public static o get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object v) {
        return ((e_2) v).o();
    }
}
