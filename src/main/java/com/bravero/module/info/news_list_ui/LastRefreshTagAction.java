/*
 * Action for a tap on the last-refresh tag row: it posts an expand event and then asks the
 * merger's presenter for a remote reload.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages.ExpandEvent;

final class LastRefreshTagAction implements ActionDelegate {

    private final StickyNewsMerger owner;

    private LastRefreshTagAction(StickyNewsMerger owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(StickyNewsMerger merger) {
        return new LastRefreshTagAction(merger);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // Posted before the reload so subscribers can expand their views first; position and
        // payload are ignored.
        QEventBus.getEventBus().post(new ExpandEvent( true, true));
        // Uses the package-private presenter field of StickyNewsMerger.
        owner.presenter.loadData(LoadType.TYPE_REMOTE);
    }
}
