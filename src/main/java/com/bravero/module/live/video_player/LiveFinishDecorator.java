/*
 * Overlay that shows a live-ended notice over the player. While attached it finds finishText in
 * the container and subscribes to the room's chat events. When the room pushes a finish event it
 * posts LiveFinishRunnable to the activity's UI thread, which makes finishText visible. It ignores
 * every other chat event, and interceptsTouch returns false.
 */
package com.bravero.module.live.video_player;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 将直播结束提示添加到播放窗口
 */
public class LiveFinishDecorator extends BaseVideoDialog implements ChatRoomListener{
  /**
   * Used only to reach the UI thread when the finish push arrives.
   */
  private Activity activity;
  private String roomId;
  /**
   * Package-private so LiveFinishRunnable can show it; looked up on attach.
   */
  TextView finishText;

  public LiveFinishDecorator(String roomId, Activity activity) {
    this.roomId = roomId;
    this.activity = activity;
  }

  @Override
  public int getLayoutId() {
    return LiveResources.layout.live_finish_layout;
  }

  @Override
  protected void onAttach(DecoratorContainer viewPager) {
    super.onAttach(viewPager);
    // The text view is found before subscribing, so a finish push cannot arrive while finishText
    // is still null.
    finishText = (TextView)viewPager.findViewById(LiveResources.id.tv_live_finish);
    ChatRoomManager.subscribe(roomId, this);
  }

  @Override
  protected void onDetach(DecoratorContainer viewPager) {
    super.onDetach(viewPager);
    // Pairs with the subscribe in onAttach, so a detached overlay gets no more finish pushes.
    ChatRoomManager.unsubscribe(roomId, this);
  }

  @Override
  public void onViewCreated(ViewGroup panelView) {
    super.onViewCreated(panelView);
  }

  @Override
  public boolean interceptsTouch() {
    return false;
  }

  @Override
  public boolean isOverlay() {
    return true;
  }

  @Override
  protected boolean autoHide() {
    return false;
  }

  @Override
  public void onPushChat(ChatMsg chatMsg) {

  }

  @Override
  public void onPushLike(ChatEmoji chatEmoji) {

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
    // View changes must run on the Android UI thread, so the work is posted through the activity
    // and not done inside this callback.
    activity.runOnUiThread(LiveFinishRunnable.create(this));
  }

  @Override
  public void onPushShop(ChatMsg chatShop) {

  }
}
