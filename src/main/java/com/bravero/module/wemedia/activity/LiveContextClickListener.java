/*
 * Click listener bound to one list row. It captures the LiveListHandler, a Context and that row's
 * ViewObject, and on each click forwards them, with the clicked view, to
 * LiveListHandler.handleContextClick.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveContextClickListener implements View.OnClickListener {
    private final MyLiveActivity.LiveListHandler owner;
    private final Context context;
    private final ViewObject viewObject;

    private LiveContextClickListener(MyLiveActivity.LiveListHandler owner, Context context, ViewObject viewObject) {
        this.owner = owner;
        this.context = context;
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveActivity.LiveListHandler owner, Context context, ViewObject viewObject) {
        return new LiveContextClickListener(owner, context, viewObject);
    }

    @Override
    public void onClick(View view) {
        // The captured values are fixed when create is called, so each row needs its own listener
        // instance.
        MyLiveActivity.LiveListHandler.handleContextClick(owner, context, viewObject, view);
    }
}
