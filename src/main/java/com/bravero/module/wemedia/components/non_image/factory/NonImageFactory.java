/*
 * Builds the list item for a news entry shown without images. It wraps the model in a
 * NonImageViewObject and also stores it in that object's public model field, which the binding
 * code reads directly.
 */
package com.bravero.module.wemedia.components.non_image.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.non_image.view_object.NonImageViewObject;

import common.utils.model.RefactorNewsItemModel;

/**
 * 无图模式工厂
 */
public class NonImageFactory {

    public static ViewObject createViewObject(RefactorNewsItemModel model, Context ctx, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        NonImageViewObject vo = new NonImageViewObject(ctx, model, delegateFactory, factory);
        // The constructor only passes the model to the base class as a plain Object. Binding reads
        // this typed field without a null check, so leaving out this assignment would make the
        // first bind fail.
        vo.model = model;
        return vo;
    }
}
