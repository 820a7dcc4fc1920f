/*
 * ActionDelegate that routes list actions to the static LiveListHandler.handleViewAction. It puts
 * the captured handler first and casts the payload to View.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveViewBinder implements ActionDelegate {
    private final MyLiveActivity.LiveListHandler owner;

    private LiveViewBinder(MyLiveActivity.LiveListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyLiveActivity.LiveListHandler owner) {
        return new LiveViewBinder(owner);
    }

    @Override
    public void onAction(Context context, int i, Object o, ViewObject viewObject) {
        // The payload must be a View; the Context, the action code i and the ViewObject are passed
        // on as received.
        MyLiveActivity.LiveListHandler.handleViewAction(owner, context, i, (View) o, viewObject);
    }
}
