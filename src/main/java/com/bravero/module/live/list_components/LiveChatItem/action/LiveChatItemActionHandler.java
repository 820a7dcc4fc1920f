/*
 * Handles actions raised by a chat item. Only the show-profile-dialog action id does anything: it
 * opens a viewer info dialog for the message's sender in the message's room. Any other action id
 * is ignored.
 */
package com.bravero.module.live.list_components.LiveChatItem.action;

import android.content.Context;

import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.R;
import com.bravero.module.live.video_player.ViewerInfoDialog;

public class LiveChatItemActionHandler {
    public static void showProfileDialog(Context context, int actionId, ChatMsg mChatModel, ViewObject<?> vo){
        if (actionId == R.id.vo_action_id_show_profile_dialog) {
            new ViewerInfoDialog(context, mChatModel.getSender(), mChatModel.getRoom_id(), false).showDialog();
        }
    }
}
