/*
 * Action delegate bound to one VideoStreamPresenter, which registers it in start for clicks on
 * VideoStreamEntity rows. Each action is forwarded to that presenter's onItemClick.
 */
package com.bravero.module.live.live_room;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.LiveChannelStreams;

final class VideoStreamClickAction implements ActionDelegate {
    private final LiveVideoStreamFragment.VideoStreamPresenter presenter;

    private VideoStreamClickAction(LiveVideoStreamFragment.VideoStreamPresenter presenter) {
        this.presenter = presenter;
    }

    public static ActionDelegate create(LiveVideoStreamFragment.VideoStreamPresenter presenter) {
        return new VideoStreamClickAction(presenter);
    }

    @Override
    public void onAction(Context context, int i, Object obj, ViewObject viewObject) {
        // The item is cast to VideoStreamEntity and passed along with the context, position and
        // view object. onItemClick ignores the position and finds the index itself.
        this.presenter.onItemClick(context, i, (LiveChannelStreams.VideoStreamEntity) obj, viewObject);
    }
}
