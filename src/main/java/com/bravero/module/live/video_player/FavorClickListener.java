/*
 * Click handler for the like area of a FavorDecorator; on each click it reads the decorator's room
 * id and sends one like through ChatApi.clickLike.
 */
package com.bravero.module.live.video_player;

import android.view.View;

import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomManager;

final class FavorClickListener implements View.OnClickListener{
  private final FavorDecorator favor;

  private FavorClickListener(FavorDecorator favor) {
    this.favor = favor;
  }

  public static View.OnClickListener create(FavorDecorator favor) {
    return new FavorClickListener(favor);
  }

  @Override
  public void onClick(View v) {
    // A like is sent only when the live room exists, is not a record client and has chat on; the
    // chat room must also exist, because its current landscape emoji is sent with a count of 1.
    if (LiveRoomManager.getLiveRoom(favor.roomId) != null && !LiveRoomManager.getLiveRoom(favor.roomId).isRecordClient() && LiveRoomManager.getLiveRoom(favor.roomId).isChat()) {
      if (ChatRoomManager.getRoom(favor.roomId) == null) return;
      ChatApi.clickLike(favor.roomId, ChatRoomManager.getRoom(favor.roomId).getCurrentEmojiLandscape(), 1);
    }
  }
}
