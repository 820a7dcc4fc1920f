package com.bravero.module.wemedia.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.NormalNoneImageViewObject;
import com.bravero.module.wemedia.components.NormalRightImageViewObject;
import com.bravero.module.wemedia.components.ThreeImageViewObject;

import common.utils.list_components.NewsListActions;
import common.utils.model.RefactorNewsItemModel;

/**
 * The presenter of a media channel's article list: one view per item module, and a click opens
 * the article.
 */
class NewsItemActionHandler extends InfoStreamPresenter {

    NewsItemActionHandler(InfoStreamContract.InfoStreamView icView, InfoStreamDataSource dataSource) {
        super(icView, dataSource, null, new GroupMergeStrategy());
    }

    @Override
    public void start() {
        // Here super.start() runs before the creators and actions are registered.
        super.start();
        // The key is the item's getModule() value. Modules 1, 2 and 5 select the
        // right-image, no-image and three-image views.
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, model -> model.getModule(), 1, (data, context, delegate, factory) -> NormalRightImageViewObject.createViewObject(data, context, delegate, factory));
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, model -> model.getModule(), 2, (data, context, delegate, factory) -> NormalNoneImageViewObject.createViewObject(data, context, delegate, factory));
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, model -> model.getModule(), 5, (data, context, delegate, factory) -> ThreeImageViewObject.createViewObject(data, context, delegate, factory));
        // A creator is also registered without a key, using the right-image view.
        registerViewObjectCreator(RefactorNewsItemModel.class, (data, context, delegate, factory) -> NormalRightImageViewObject.createViewObject(data, context, delegate, factory));
        registerActionById(WemediaResources.IdRes.vo_action_id_click, RefactorNewsItemModel.class, NewsItemBinder.create(this));
        view.setLayoutResource(WemediaResources.LayoutRes.placeholder_common_layout_no_data);
    }

    @Override
    public void stop() {
        super.stop();
    }

    void onNewsItemAction(Context context, int actionId, RefactorNewsItemModel data, ViewObject<?> viewObject) {
        // A click is dropped when the item, its view object or that object's data is null.
        if (data == null || viewObject == null || viewObject.getData() == null) {
            return;
        }

        NewsListActions.handleItemAction(context, actionId, data, viewObject);
    }
}
