/*
 * Presenter for the channel bottom sheet. On start it registers how ChannelModel items are drawn
 * and what a click does, then runs the base InfoStreamPresenter start. A click reaches onItemClick
 * through ChannelItemBinder and ends in the caller's action with the tapped item.
 */
package com.bravero.module.info.view;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;

class ChannelBottomSheetStream extends InfoStreamPresenter {

    final ChannelBottomSheet bottomSheet;
    /**
     * Caller's callback, called with each tapped ChannelModel.
     */
    final rx.functions.Action1 action;

    ChannelBottomSheetStream(ChannelBottomSheet bottomSheet,
                             InfoStreamContract.InfoStreamView view, InfoStreamDataSource dataSource,
                             ViewObjectProvider viewProvider, MergeStrategy strategy, rx.functions.Action1 action) {
        super(view, dataSource, viewProvider, strategy);
        this.bottomSheet = bottomSheet;
        this.action = action;
    }

    @Override
    public void start() {
        // Both registrations happen before super.start, so the base presenter already knows
        // ChannelModel when it starts.
        registerViewObjectCreator(ChannelModel.class, ChannelViewFactory.getInstance());
        registerActionById(AppResources.IdRes.vo_action_id_click, ChannelModel.class, ChannelItemBinder.create(this));
        super.start();
    }

    /**
     * Only the item is used; the context, event id and view object are ignored.
     */
    void onItemClick(Context context, int eventId, ChannelModel item, ViewObject<?> viewObject) {
        action.call(item);
    }
}
