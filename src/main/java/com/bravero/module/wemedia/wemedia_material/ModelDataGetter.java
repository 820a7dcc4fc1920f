/*
 * Emits the getData() payload of each ModelBase. MaterialDataSource maps API responses through it
 * before flattening, so that payload must be an Iterable there.
 */
package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

final class ModelDataGetter implements rx.functions.Func1 {

    private static final ModelDataGetter INSTANCE = new ModelDataGetter();

    private ModelDataGetter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }

}
