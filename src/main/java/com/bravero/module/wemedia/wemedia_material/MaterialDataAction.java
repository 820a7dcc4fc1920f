package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import common.utils.model.ModelBase;

import d.c.c_2;

/**
 * Keeps only a Context and hands each received value to the controller as a ModelBase.
 */
final class MaterialDataAction implements c_2 {
    private final Context context;

    private MaterialDataAction(Context context) {
        this.context = context;
    }

    public static c_2 create(Context context) {
        return new MaterialDataAction(context);
    }

    @Override
    public void call(Object o) {
        // A non-ModelBase value throws ClassCastException.
        VideoMaterialStreamController.handleBindData(context, (ModelBase) o);
    }
}
