/*
 * Adapts the shared InfoStreamPresenter to manuscript items. start registers a view binder for
 * ManuscriptData, maps three item view ids to one handler and sets the empty-list placeholder
 * before the base class starts. The handler logs an action field and passes the item to the owning
 * ManuscriptsFragment, which makes the network call.
 */
package com.bravero.module.wemedia.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.ManuscriptView.ManuscriptViewBinder;
import com.bravero.module.wemedia.model.ManuscriptData;

import common.utils.utils.logbackup.ActionLogger;

class ManuscriptsPresenter extends InfoStreamPresenter {
    /**
     * Set once by the constructor. Item actions call back into this fragment's package-private
     * methods.
     */
    final ManuscriptsFragment fragment;

    ManuscriptsPresenter(ManuscriptsFragment fragment, InfoStreamContract.InfoStreamView view, InfoStreamDataSource mDataSource, ViewObjectProvider viewObjectProvider, MergeStrategy mergeStrategy) {
        super(view, mDataSource, viewObjectProvider, mergeStrategy);
        this.fragment = fragment;
    }

    @Override
    public void start(){
        registerViewObjectCreator(ManuscriptData.class, (data, context, delegate, factory) -> ManuscriptViewBinder.create(data, context, delegate, factory));
        registerActionById(WemediaResources.IdRes.delete, ManuscriptData.class, this::onItemAction);
        registerActionById(WemediaResources.IdRes.publish, ManuscriptData.class, this::onItemAction);
        registerActionById(WemediaResources.IdRes.operation_img, ManuscriptData.class, this::onItemAction);
        view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_no_manuscript);
        // Called last, so the base start runs with the creator, the actions and the placeholder
        // already in place.
        super.start();
    }

    /**
     * Dispatches by view id: delete goes to deleteManuscript, publish to publishManuscript, and
     * operation_img to recallManuscript. Each first logs a "me_script_page" field. Any other id
     * does nothing.
     */
    private void onItemAction(Context context, int actionId, ManuscriptData data, ViewObject<?> viewObject) {
        if(actionId == WemediaResources.IdRes.delete) {
            ActionLogger.logActionField("me_script_page", "btn_del", "1");
            fragment.deleteManuscript(data);
        } else if (actionId == WemediaResources.IdRes.publish ) {
            ActionLogger.logActionField("me_script_page", "btn_pub", "1");
            fragment.publishManuscript(data);
        } else if (actionId == WemediaResources.IdRes.operation_img) {
            ActionLogger.logActionField("me_script_page", "recall", "1");
            fragment.recallManuscript(data);
        }
    }
}
