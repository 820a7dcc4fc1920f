/*
 * Dialog key listener bound to one row's LiveListHandler, Context and ViewObject. Every key event
 * is forwarded, with the dialog, the key code and the event, to LiveListHandler.handleKey.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveKeyListener implements DialogInterface.OnKeyListener {
    private final MyLiveActivity.LiveListHandler owner;
    private final Context context;
    private final ViewObject viewObject;

    private LiveKeyListener(MyLiveActivity.LiveListHandler owner, Context context, ViewObject viewObject) {
        this.owner = owner;
        this.context = context;
        this.viewObject = viewObject;
    }

    public static DialogInterface.OnKeyListener create(MyLiveActivity.LiveListHandler owner, Context context, ViewObject viewObject) {
        return new LiveKeyListener(owner, context, viewObject);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // This returns handleKey's result. Under DialogInterface.OnKeyListener, true marks the key
        // event as consumed, and false lets the dialog apply its default handling.
        return MyLiveActivity.LiveListHandler.handleKey(owner, context, viewObject, dialog, keyCode, event);
    }
}
