/*
 * Handles the action Initializer registers for a LiveChatItemViewObject with ChatMsg data.
 * onAction casts the data to ChatMsg and asks LiveChatItemActionHandler to show a profile dialog,
 * passing the position and view object through.
 */
package com.bravero.module.live;

import android.content.Context;

import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveChatItem.action.LiveChatItemActionHandler;

final class ChatMsgBinder implements ActionDelegate {
    private static final ChatMsgBinder INSTANCE = new ChatMsgBinder();

    private ChatMsgBinder() {

    }

    public static ActionDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(Context context, int position, Object data, ViewObject viewObject) {
        final ChatMsg chatMsg = (ChatMsg) data;
        LiveChatItemActionHandler.showProfileDialog(context, position, chatMsg, viewObject);
    }
}
