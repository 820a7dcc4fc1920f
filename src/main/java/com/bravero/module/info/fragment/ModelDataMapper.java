/*
 * A stateless Func1 singleton that unwraps a ModelBase by returning its getData() result. Input
 * that is not a ModelBase fails the cast.
 */
package com.bravero.module.info.fragment;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ModelDataMapper implements Func1 {

    private static final ModelDataMapper INSTANCE = new ModelDataMapper();

    private ModelDataMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }

}
