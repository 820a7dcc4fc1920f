/*
 * Creates the view object for a news item shown without image but with arrows. A single shared
 * instance casts each origin object and hands it, plus the context and both factories, to that
 * view object's builder.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalNoneImageAndArrowsView.NormalNoneImageAndArrowsViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalNoneImageAndArrowsViewFactory implements ViewObjectCreator {
    /**
     * Sole instance, made eagerly; nothing outside this class can construct another.
     */
    private final static NormalNoneImageAndArrowsViewFactory instance = new NormalNoneImageAndArrowsViewFactory();

    private NormalNoneImageAndArrowsViewFactory(){}

    public static ViewObjectCreator getInstance(){return instance;}


    @Override
    public ViewObject create(Object originObject, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        // Any non-RefactorNewsItemModel origin object throws ClassCastException here before the
        // builder runs.
        return NormalNoneImageAndArrowsViewObject.createViewObject((RefactorNewsItemModel)originObject, context, delegateFactory, factory);
    }
}
