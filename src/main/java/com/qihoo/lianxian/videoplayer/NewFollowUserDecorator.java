/*
 * Shows a live room's audience as a horizontal row of avatars and keeps it in step with room
 * events. onCreateView binds the views, registers with the event bus and with LiveChatManager for
 * roomId, and attaches a UserAdapter; onDestroy undoes all three. onUsersLoaded replaces the list,
 * a join moves the user to the front, a leave removes them, and UserUpdateEvent refreshes the
 * speaking flag. LiveLockEvent hides or shows the whole panel, and tapping an avatar logs an
 * analytics event and opens a UserCardDialog.
 */
package com.qihoo.lianxian.videoplayer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.LiveLockEvent;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.UserUpdateEvent;
import com.qihoo.lianxian.manager.chat.LiveChatListener;
import com.qihoo.lianxian.manager.chat.LiveChatManager;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatRoom;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.Statistics.Analytics;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.BorderedCircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class NewFollowUserDecorator extends BaseDecorator implements LiveChatListener {

  @Override public int getLayoutId() {
    return R.layout.h8;
  }

  @Bind(R.id.zf) RecyclerView follwuserlist;
  @Bind(R.id.tf) View mainview;

  UserAdapter userAdapter ;
  /**
   * Viewer role; it decides which analytics event an avatar tap logs.
   */
  private BaseDecorator.DecoratorRole mode;
  private String roomId ;



  public NewFollowUserDecorator(BaseDecorator.DecoratorRole mode , String  roomId) {
    this.mode = mode ;
    this.roomId = roomId ;
  }

  @Override public void onCreateView(ViewGroup rootView) {
    super.onCreateView(rootView);
    // Binding must come first, because the list setup below uses the bound follwuserlist.
    ButterKnife.bind(this,rootView);
    QEventBus.getEventBus().register(this);
    // Subscribes to room callbacks for roomId; the matching removeListener call is in onDestroy.
    LiveChatManager.addListener(roomId,this,false,true);
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
    follwuserlist.setLayoutManager(mLinearLayoutManager);
    userAdapter  = new UserAdapter() ;
    follwuserlist.setAdapter(userAdapter);
  }

  @Override public void onChatMessage(Chat chat) {

  }

  @Override public void onChatUserEvent(String roomref, int user_id, ChatUser chatUser) {

  }

  /**
   * 新用户加入直播间
   */
  @Override public void onUserJoin(String type, ChatUser chatUser) {
    ChatRoom room = LiveChatManager.getChatRoom(roomId);
    // Adds anyone except the room owner; when the room is not known yet, the user is added without
    // that check.
    if (chatUser != null && (room == null || !room.getOwner().getUser_id().equals(chatUser.getUser_id()))) {
      userAdapter.addUserToTop(chatUser);
    }
  }

  /**
   * 用户离开直播间
   */
  @Override public void onUserLeave(String type, ChatUser chatMessage) {
    userAdapter.removeUser(chatMessage);
  }

  @Override public void onEmojiList(List<Integer> list) {

  }

  @Override public void onSubtitle(SubtitleItem item) {

  }

  @Override public void onRoomMessage(String message) {

  }

  @Override public void onLogin(String name, String message) {

  }

  /**
   * 直播间观众列表更新通知
   */
  @Override public void onUsersLoaded(String id, String message, List<ChatUser> users) {
    userAdapter.setUsers(users);
  }

  @Override public void onLivingInfo(LivingInfo livingInfo) {

  }

  /**
   * 释放资源
   */
  @Override public void onDestroy() {
    // Unbinding drops the view references; removing the listener and the event-bus registration
    // stops callbacks into this decorator once it is destroyed.
    ButterKnife.unbind(this);
    QEventBus.getEventBus().unregister(this);
    LiveChatManager.removeListener(roomId,this);
    super.onDestroy();
  }

  //收到事件回调UI线程执行
  public void onEventMainThread(LiveLockEvent event){
    // A locked event hides the whole panel and an unlocked one shows it again.
    if(event !=null){
      if(event.locked){
        mainview.setVisibility(View.GONE);
      }else{
        mainview.setVisibility(View.VISIBLE);
      }
    }
  }
  public void onEventMainThread(UserUpdateEvent event){
    // Skips the event when the adapter has not been created yet.
    if(event != null && userAdapter != null){
      userAdapter.updateUser(event.user);
    }
  }

  public class FollwUserViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.hu) GlideImageView user_img ;

    public FollwUserViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }

  }



  public class UserAdapter extends RecyclerView.Adapter {

    private List<ChatUser> users = new ArrayList<>();

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View  root = LayoutInflater.from(parent.getContext()).inflate(R.layout.f0, parent, false);
      return new FollwUserViewHolder(root) ;
    }


    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FollwUserViewHolder  userViewHolder = (FollwUserViewHolder) holder ;
      final ChatUser user = users.get(position);
      // Loads the head image through loadAvatar; tapping opens this user's card.
      userViewHolder.user_img.loadImageWithCallback("" + user.getHead_img(), (requester, avatar) -> loadAvatar(requester, avatar));
      userViewHolder.user_img.setOnClickListener(v -> onUserClick(user, v));
    }

    /**
     * Hands the requester the avatar placeholder, then a BorderedCircleTransformation using colour
     * R.color.ai and 1 dp converted to pixels, then the target view.
     */
    private void loadAvatar(com.bumptech.glide.c_2 requester , ImageView avatar) {
      requester.a( ActivityUtils.getAvatarPlaceholder(NewFollowUserDecorator.this.getContext()))
               .a(new Transformation[] { new BorderedCircleTransformation(NewFollowUserDecorator.this.getContext(),
                   NewFollowUserDecorator.this.getContext().getResources().getColor(R.color.ai),
                   DensityUtils.dpToPx(1.0F)) })
               .a(avatar);
    }

    private void onUserClick(ChatUser item, View v) {
      // Anchors and other viewers log different event names for the same tap.
      if (mode == DecoratorRole.ANCHOR) {
        Analytics.trackEvent( NewFollowUserDecorator.this.getContext() , "Click_LiveRecord");
      } else {
        Analytics.trackEvent(NewFollowUserDecorator.this.getContext() , "Click_LiveFull_OtherPortait");
      }
      new UserCardDialog(getContext(), item, roomId).show();
    }

    @Override
    public int getItemCount() {
      return (users.size() == 0) ? 0 : users.size();
    }

    public void setUsers(List<ChatUser> user){
      // Keeps the caller's list object itself, so later joins and leaves change it in place; every
      // row is redrawn.
      users = user ;
      notifyDataSetChanged();
    }

    public void addUserToTop(ChatUser user) {
      // Drops every existing entry with the same user id; i-- after a removal re-checks the
      // shifted index. For example, [A, B, A] with A joining becomes [B], then [A, B].
      for (int i = 0; i < users.size(); i++) {
        if (users.get(i).getUser_id().equals(user.getUser_id())) {
          users.remove(i);
          notifyItemRemoved(i--);
        }
      }
      users.add(0, user);
      notifyItemInserted(0);
      // Scrolls to the new first item only when the list already shows the start, so a viewer
      // scrolled elsewhere is not pulled back.
      if (follwuserlist != null) {
        if (((LinearLayoutManager) follwuserlist.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
          follwuserlist.smoothScrollToPosition(0);
        }
      }
    }

    public void removeUser(ChatUser user) {
      if (users != null && users.size() > 0) {
        int pos = -1;
        // The loop runs to the end, so when an id appears more than once, the last match is
        // removed.
        for (int i = 0; i < users.size(); i++) {
          if (user.getUser_id().equals(users.get(i).getUser_id())) {
            pos = i;
          }
        }
        if (pos != -1) {
          users.remove(pos);
          userAdapter.notifyItemRemoved(pos);
        }
      }
    }

    public void updateUser(ChatUser user) {
      if (users == null || users.size() <= 0) {
        return;
      }
      // Copies only the speaking flag onto the first stored user with the same id, then redraws
      // that row.
      for (int i = 0; i < users.size(); i++) {
        if (user.getUser_id().equals(users.get(i).getUser_id())) {
          users.get(i).setIs_speak(user.getIs_speak());
          userAdapter.notifyItemChanged(i);
          return;
        }
      }
    }

  }

  @Override public void onResume() {
    super.onResume();
  }
}
