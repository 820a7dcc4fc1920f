package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class ModelGetDataFuncThree implements d.c.o {
    private static final ModelGetDataFuncThree instance = new ModelGetDataFuncThree();

    private ModelGetDataFuncThree() {
    }

    public static d.c.o create() {
        return instance;
    }

    @Override // d.c.o
    public Object call(Object obj) {
        return ((ModelBase) obj).getData();
    }
}
