/*
 * Singleton creator that turns a news item model into a view object by delegating to
 * GovAffMatrixGroupFactory. NewsListPresenter registers it alongside GovAffModuleKey under the key
 * 23.
 */
package com.bravero.module.info.stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView.InfoNoticeGroup.GovAffMatrixGroupFactory;

import common.utils.model.RefactorNewsItemModel;

final class GovAffFactory implements ViewObjectCreator {
    private static final GovAffFactory INSTANCE = new GovAffFactory();

    private GovAffFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The data must be a RefactorNewsItemModel; anything else fails the cast with
        // ClassCastException.
        return GovAffMatrixGroupFactory.create((RefactorNewsItemModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
