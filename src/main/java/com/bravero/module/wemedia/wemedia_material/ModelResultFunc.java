/*
 * Converts each ModelBase through MaterialUploadTask.toModelResult. It holds no fields, so
 * getInstance returns one shared instance.
 */
package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

final class ModelResultFunc implements rx.functions.Func1 {

    private static final ModelResultFunc INSTANCE = new ModelResultFunc();

    private ModelResultFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return MaterialUploadTask.toModelResult((ModelBase) model);
    }

}
