/*
 * Binds a CommentListDecorator and a ChatMsg into an Action1 that passes them, with the emitted
 * value cast to Integer, to CommentListDecorator.onMessageResult.
 */
package com.bravero.module.live.video_player;

import com.bravero.common.imsdk.model.ChatMsg;

import rx.functions.Action1;

final class ChatMsgAction
  implements Action1
{
  private final CommentListDecorator decorator;
  private final ChatMsg message;
  
  private ChatMsgAction(CommentListDecorator decorator, ChatMsg msg)
  {
    this.decorator = decorator;
    this.message = msg;
  }
  
  public static Action1 create(CommentListDecorator decorator, ChatMsg msg)
  {
    return new ChatMsgAction(decorator, msg);
  }
  
  @Override
  public void call(Object o)
  {
    CommentListDecorator.onMessageResult(this.decorator, this.message, (Integer)o);
  }
}
