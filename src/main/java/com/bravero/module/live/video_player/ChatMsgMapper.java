/*
 * Stateless shared Rx Func1 that casts each item to ChatMsg and returns the result of
 * DanmuDecorator.isShortContent; items of any other type throw ClassCastException.
 */
package com.bravero.module.live.video_player;

import com.bravero.common.imsdk.model.ChatMsg;

final class ChatMsgMapper implements rx.functions.Func1{
  private static final ChatMsgMapper INSTANCE = new ChatMsgMapper();

  private ChatMsgMapper() {}

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return DanmuDecorator.isShortContent((ChatMsg) o);
  }
}
