/*
 * Adapts the list adapter's ActionDelegate callback to
 * DiscoverChannelCategoryListActivity$1.handleMediaAction, so that an action on a media item
 * reaches the host with its data already typed as DiscoverMediaData.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverMediaData;

final class CategoryMediaItemBinder implements ActionDelegate {

    private final DiscoverChannelCategoryListActivity$1 host;

    private CategoryMediaItemBinder(DiscoverChannelCategoryListActivity$1 host) {
        this.host = host;
    }

    /**
     * The constructor is private, so create is the way to get a delegate bound to a given host.
     */
    public static ActionDelegate create(DiscoverChannelCategoryListActivity$1 host) {
        return new CategoryMediaItemBinder(host);
    }

    @Override
    public void onAction(Context context, int action, Object data, ViewObject viewObject) {
        // Data must be a DiscoverMediaData or null, or the cast throws ClassCastException.
        host.handleMediaAction(context, action, ((DiscoverMediaData) data), viewObject);
    }
}
