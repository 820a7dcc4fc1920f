/*
 * Click listener bound to one LiveListHandler and one ViewObject. It forwards each click, with the
 * clicked view, to LiveListHandler.handleViewClick; unlike the row listeners, it captures no
 * Context.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveViewClickListener implements View.OnClickListener {
    private final MyLiveActivity.LiveListHandler owner;
    private final ViewObject viewObject;

    private LiveViewClickListener(MyLiveActivity.LiveListHandler owner, ViewObject viewObject) {
        this.owner = owner;
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveActivity.LiveListHandler owner, ViewObject viewObject) {
        return new LiveViewClickListener(owner, viewObject);
    }

    @Override
    public void onClick(View view) {
        // The handler is passed explicitly because handleViewClick is static.
        MyLiveActivity.LiveListHandler.handleViewClick(owner, viewObject, view);
    }
}
