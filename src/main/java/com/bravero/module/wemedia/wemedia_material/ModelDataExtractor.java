/*
 * Unwraps a ModelBase into its getData() payload for use in map, and the cast throws
 * ClassCastException for any other type. It has the same body as ModelDataGetter.
 */
package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

final class ModelDataExtractor implements rx.functions.Func1 {

    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    private ModelDataExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }

}
