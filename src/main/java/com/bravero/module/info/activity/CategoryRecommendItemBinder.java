/*
 * Adapts the list adapter's ActionDelegate callback to
 * DiscoverChannelCategoryListActivity$1.handleRecommendLike, so that an action on a recommend item
 * reaches the host with its data already typed as DiscoverRecommendData.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverRecommendData;

final class CategoryRecommendItemBinder implements ActionDelegate {

    private final DiscoverChannelCategoryListActivity$1 host;

    private CategoryRecommendItemBinder(DiscoverChannelCategoryListActivity$1 host) {
        this.host = host;
    }

    /**
     * The constructor is private, so create is the way to get a delegate bound to a given host.
     */
    public static ActionDelegate create(DiscoverChannelCategoryListActivity$1 host) {
        return new CategoryRecommendItemBinder(host);
    }

    @Override
    public void onAction(Context context, int action, Object data, ViewObject viewObject) {
        // Data must be a DiscoverRecommendData or null, or the cast throws ClassCastException.
        host.handleRecommendLike(context, action, ((DiscoverRecommendData) data), viewObject);
    }
}
