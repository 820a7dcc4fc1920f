/*
 * Turns a news item model into its notice group view object. A single shared instance casts each
 * origin object and passes it, with the context and both factories, to
 * GovAffMatrixGroupFactory.create.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView.InfoNoticeGroup.GovAffMatrixGroupFactory;

import common.utils.model.RefactorNewsItemModel;

final class InfoNoticeViewFactory implements ViewObjectCreator {
    /**
     * The only instance, built at class load and returned by getInstance.
     */
    private final static InfoNoticeViewFactory instance = new InfoNoticeViewFactory();

    private InfoNoticeViewFactory() {}

    public static ViewObjectCreator getInstance(){return instance;}

    @Override
    public ViewObject create(Object originObject, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        // The builder called here is create, not createViewObject. Other types throw
        // ClassCastException at the cast.
        return GovAffMatrixGroupFactory.create((RefactorNewsItemModel)originObject, context, delegateFactory, factory);
    }
}
