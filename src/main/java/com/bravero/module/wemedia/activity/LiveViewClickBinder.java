/*
 * ActionDelegate that calls onItemViewAction on the captured LiveListHandler instance and casts
 * the payload to View. It calls the instance method directly instead of going through a static
 * helper, unlike LiveViewBinder.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveViewClickBinder implements ActionDelegate {
    private final MyLiveActivity.LiveListHandler owner;

    private LiveViewClickBinder(MyLiveActivity.LiveListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyLiveActivity.LiveListHandler owner) {
        return new LiveViewClickBinder(owner);
    }

    @Override
    public void onAction(Context context, int i, Object o, ViewObject viewObject) {
        // The Context, the action code and the ViewObject are forwarded unchanged; a payload that
        // is not a View throws ClassCastException.
        owner.onItemViewAction(context, i, (View) o, viewObject);
    }
}
