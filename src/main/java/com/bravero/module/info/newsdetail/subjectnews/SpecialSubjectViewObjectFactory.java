/*
 * Turns a list item into a special-subject view object by calling
 * SpecialSubjectViewObject.createViewObject. The adapter uses one shared creator.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.SpecialSubject.SpecialSubjectViewObject;

import common.utils.model.RefactorNewsItemModel;

final class SpecialSubjectViewObjectFactory implements ViewObjectCreator {
    /**
     * Created at class initialisation. The creator is stateless, so one instance serves every
     * call.
     */
    private static final SpecialSubjectViewObjectFactory INSTANCE = new SpecialSubjectViewObjectFactory();

    /**
     * Private so no other instance can be made outside the class.
     */
    private SpecialSubjectViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * A wrong item type throws ClassCastException here, before the view object is built. A null
     * item passes through as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return SpecialSubjectViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
