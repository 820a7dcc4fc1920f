/*
 * Rx mapping function that turns a ModelBase into the result of its getData call, served as one
 * shared instance with no state.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ModelDataFunc implements Func1 {

    private static final ModelDataFunc instance = new ModelDataFunc();

    private ModelDataFunc(){ }

    public static Func1 getInstance(){
        return instance;
    }

    @Override
    public Object call(Object arg) {
        return ((ModelBase)arg).getData();
    }
}
