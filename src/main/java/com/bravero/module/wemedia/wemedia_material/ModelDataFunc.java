/*
 * Passes each ModelBase to MaterialUploadTask.toModelData and emits what it returns. It holds no
 * fields, so the one shared instance can be reused across streams.
 */
package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

final class ModelDataFunc implements rx.functions.Func1 {

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return MaterialUploadTask.toModelData((ModelBase) model);
    }

}
