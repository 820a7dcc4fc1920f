/*
 * Click listener bound to one row's LiveListHandler, Context and ViewObject. Each click forwards
 * these, with the clicked view, to LiveListHandler.handleItemClick.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveItemClickListener implements View.OnClickListener {
    /**
     * The handler is passed explicitly because handleItemClick is static.
     */
    private final MyLiveActivity.LiveListHandler owner;
    private final Context context;
    private final ViewObject viewObject;

    private LiveItemClickListener(MyLiveActivity.LiveListHandler owner, Context context, ViewObject viewObject) {
        this.owner = owner;
        this.context = context;
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveActivity.LiveListHandler owner, Context context, ViewObject viewObject) {
        return new LiveItemClickListener(owner, context, viewObject);
    }

    @Override
    public void onClick(View view) {
        // The capture and forwarding work the same way as in LiveContextClickListener; only the
        // target method differs.
        MyLiveActivity.LiveListHandler.handleItemClick(owner, context, viewObject, view);
    }
}
