/*
 * Stateless singleton Rx mapping function that replaces each ModelBase with the result of its
 * getData call.
 */
package com.bravero.common.videosdk.videoplayer;

import common.utils.model.ModelBase;
import rx.functions.Func1;

// return data
final class ModelDataFunc implements Func1<ModelBase, Object> {

    private ModelDataFunc() {
    }

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    public static Func1<ModelBase, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(ModelBase wrapper) {
        return wrapper.getData();
    }
}
