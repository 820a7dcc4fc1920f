/*
 * Overlay that plays like animations over the live player. Once its view exists it finds
 * FavorLayout, wires the clickable area to FavorClickListener so taps send this viewer's like, and
 * subscribes to the room's chat events. Each like pushed by another user adds a floating emoji of
 * that like's type to the layout. The subscription is undone in onRelease, and every chat event
 * other than likes is ignored.
 */
package com.bravero.module.live.video_player;

import android.view.ViewGroup;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.common.videosdk.videoplayer.DecoratorContainer;
import com.bravero.module.live.LiveResources;

import java.util.List;

/**
 * 将直播过程中的点赞效果添加到播放窗口
 */
public class FavorDecorator extends BaseVideoDialog implements ChatRoomListener{
  /**
   * Package-private so FavorClickListener can read the room to send likes to.
   */
  String roomId;
  private FavorLayout favorLayout;

  public FavorDecorator(String roomId) {
    this.roomId = roomId;
  }

  @Override
  protected void onAttach(DecoratorContainer viewPager) {
    super.onAttach(viewPager);
  }

  @Override
  protected void onDetach(DecoratorContainer viewPager) {
    super.onDetach(viewPager);
  }

  @Override
  public boolean interceptsTouch() {
    return true;
  }

  @Override
  public int getLayoutId() {
    return LiveResources.layout.video_view_decorator_favor;
  }


  @Override
  protected boolean autoHide() {
    return false;
  }

  @Override
  public boolean isOverlay() {
    return true;
  }

  @Override
  public void onViewCreated(ViewGroup panelView) {
    super.onViewCreated(panelView);
    // The layout is assigned before the subscription below, so onPushLike never runs while
    // favorLayout is still null.
    favorLayout = (FavorLayout) panelView.findViewById(LiveResources.id.favor_layout);
    // The listener holds this decorator, so every tap uses this instance's roomId.
    panelView.findViewById(LiveResources.id.clickable).setOnClickListener(FavorClickListener.create(this));
    // Subscribed here and released in onRelease, not tied to onAttach or onDetach.
    ChatRoomManager.subscribe(roomId, this);
    // Each floating emoji is drawn as a 25 dp by 25 dp square.
    favorLayout.setFavorSize(DensityUtils.dpToPx(25.0F), DensityUtils.dpToPx(25.0F));
  }


  @Override
  public void onRelease() {
    super.onRelease();
    ChatRoomManager.unsubscribe(roomId, this);
  }

  @Override
  public void onPushChat(ChatMsg chatMsg) {

  }

  @Override
  public void onPushLike(ChatEmoji chatEmoji) {
    // Likes whose mid equals ChatRoomManager.myMid are not drawn; myMid must be non-null here,
    // since equals is called on it.
    if (!ChatRoomManager.myMid.equals(chatEmoji.getMid())) {
      favorLayout.addFavor(chatEmoji.getEmoji_type());//点赞
    }
  }

  @Override
  public void onPushLogin(String onLine, ChatUser user) {

  }

  @Override
  public void onPushLogout(String onLine, ChatUser user) {

  }

  @Override
  public void onPushDelMsg(List<Integer> cmids) {

  }

  @Override
  public void onPushCaption(SubtitleItem subtitle) {

  }

  @Override
  public void onPushOwner(String authInfo) {

  }

  @Override
  public void onPushMention(String nickName) {

  }

  @Override
  public void onLogin(String room_data, String like_count, boolean isMute) {

  }

  @Override
  public void onRoomStart(String room_data, String like_count, List<ChatUser> userList, boolean isMute) {

  }

  @Override
  public void onPushFinish(LiveFinish liveFinish) {

  }

  @Override
  public void onPushShop(ChatMsg chatShop) {

  }
}
