package com.bravero.module.live.information_stream;

import com.bravero.module.live.list_components.LiveListBannerItem.LiveListBannerItemViewObject;

/**
 * Callback bound to one banner view object. When run, it has the owner start that banner. Both
 * are fixed at creation.
 */
final class BannerClickAction implements rx.functions.Action0 {
    private final LiveChannelPresenter owner;
    private final LiveListBannerItemViewObject viewObject;

    private BannerClickAction(LiveChannelPresenter owner, LiveListBannerItemViewObject viewObject) {
        this.owner = owner;
        this.viewObject = viewObject;
    }

    public static rx.functions.Action0 create(LiveChannelPresenter owner, LiveListBannerItemViewObject viewObject) {
        return new BannerClickAction(owner, viewObject);
    }

    @Override
    public void call() {
        LiveChannelPresenter.startBannerVideo(owner, viewObject);
    }
}
