package com.bravero.module.live.activity;

final class LongToIntFunc implements d.c.o {
    private static final LongToIntFunc instance = new LongToIntFunc();

    private LongToIntFunc() {
    }

    public static d.c.o create() {
        return instance;
    }

    @Override // d.c.o
    public Object call(Object obj) {
        // intValue keeps only the low 32 bits, so 4294967297L becomes 1 and 2147483648L becomes
        // -2147483648.
        return Integer.valueOf(((Long) obj).intValue());
    }
}
