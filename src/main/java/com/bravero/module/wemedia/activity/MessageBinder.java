/*
 * ActionDelegate that forwards list actions to the onMessageAction method of the captured
 * MessageListHandler, casting the payload to UserMessage.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.UserMessage;

final class MessageBinder implements ActionDelegate {
    private final MyMessageActivity.MessageListHandler owner;

    private MessageBinder(MyMessageActivity.MessageListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyMessageActivity.MessageListHandler owner) {
        return new MessageBinder(owner);
    }

    @Override
    public void onAction(Context context, int i, Object o, ViewObject viewObject) {
        // MessageItemBinder has the same body, so either one routes actions identically. A payload
        // that is not a UserMessage throws ClassCastException.
        owner.onMessageAction(context, i, (UserMessage) o, viewObject);
    }
}
