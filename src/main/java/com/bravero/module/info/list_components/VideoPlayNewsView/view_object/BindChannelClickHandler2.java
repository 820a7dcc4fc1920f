/*
 * Click listener that passes each click to VideoPlayNewsViewObject._lambda$onBindViewHolder$2,
 * together with the view object, the IWemediaChannelService and the view holder it was created
 * with. All three values are fixed at creation, so one listener is tied to one item, one service
 * and one holder.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import android.view.View;

import common.service_interface.IWemediaChannelService;

final class BindChannelClickHandler2 implements View.OnClickListener {
    private final VideoPlayNewsViewObject viewObject;

    private final IWemediaChannelService service;

    private final VideoPlayNewsViewObject.ViewHolder holder;

    /**
     * Private, so instances come only from create.
     */
    private BindChannelClickHandler2(VideoPlayNewsViewObject viewObject,
                                     IWemediaChannelService service,
                                     VideoPlayNewsViewObject.ViewHolder holder) {
        this.viewObject = viewObject;
        this.service = service;
        this.holder = holder;
    }

    /**
     * Returns a new listener on each call; nothing is cached or shared.
     */
    public static View.OnClickListener create(VideoPlayNewsViewObject viewObject,
                                              IWemediaChannelService service,
                                              VideoPlayNewsViewObject.ViewHolder holder) {
        return new BindChannelClickHandler2(viewObject,service,holder);
    }

    @Override
    public void onClick(View view) {
        VideoPlayNewsViewObject._lambda$onBindViewHolder$2(viewObject,service,holder,view);
    }
}
