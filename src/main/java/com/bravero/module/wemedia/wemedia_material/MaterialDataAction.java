/*
 * Rx Action1 holding one Context. On each call it casts the emitted value to ModelBase and passes
 * it, with that Context, to VideoMaterialStreamController.playVideoStream.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class MaterialDataAction implements Action1 {
    private final Context context;

    private MaterialDataAction(Context context) {
        this.context = context;
    }

    public static Action1 create(Context context) {
        return new MaterialDataAction(context);
    }

    @Override
    public void call(Object o) {
        VideoMaterialStreamController.playVideoStream(context, (ModelBase) o);
    }
}
