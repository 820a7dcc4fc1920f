/*
 * Adapts a ChannelCardViewObject into a View.OnClickListener: create wraps the view object, and
 * each click passes that object together with the clicked view to the static
 * ChannelCardViewObject.onItemClick.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class ChannelCardClickListener implements View.OnClickListener {

    private final ChannelCardViewObject viewObject;

    private ChannelCardClickListener(ChannelCardViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(ChannelCardViewObject viewObject) {
        return new ChannelCardClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        ChannelCardViewObject.onItemClick(viewObject, view);
    }
}
