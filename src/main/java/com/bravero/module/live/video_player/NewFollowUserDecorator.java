package com.bravero.module.live.video_player;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.chatroom.UserListener;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.module.live.R;

import common.utils.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal avatar strip of the room's audience, fed by the chat room: the users present when the
 * room starts, then each user who joins (in front) or leaves. A tapped avatar opens the user card.
 */
public class NewFollowUserDecorator extends BaseVideoDialog implements ChatRoomListener, UserListener {
    RecyclerView followUserList;
    View mainView;
    UserAdapter userAdapter;
    private String roomId;

    public NewFollowUserDecorator(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_view_decorator_follow_user;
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
    public void onViewCreated(ViewGroup panelView) {
        super.onViewCreated(panelView);
        followUserList = (RecyclerView) panelView.findViewById(R.id.follow_user_list);
        mainView = panelView.findViewById(R.id.mainview);
        followUserList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new UserAdapter();
        followUserList.setAdapter(userAdapter);
        // Both registrations are undone in onRelease; keep them paired.
        ChatRoomManager.subscribe(roomId, this);
        ChatRoomManager.addRoomListener(roomId, this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ChatRoomManager.unsubscribe(roomId, this);
        ChatRoomManager.removeRoomListener(roomId, this);
    }

    /**
     * 直播间观众列表
     */
    @Override
    public void onRoomStart(String onlineNum, String likeNum, List<ChatUser> users, boolean hasShopping) {
        if (users != null) {
            userAdapter.setUsers(new ArrayList<>(users));
        }
    }

    /**
     * 新用户加入直播间
     */
    @Override
    public void onPushLogin(String onlineNum, ChatUser chatUser) {
        ChatRoom room = ChatRoomManager.getRoom(roomId);
        // The room owner never enters the list. If the room is not known yet, the user is added
        // anyway.
        if (chatUser != null && chatUser.getUser_id() != null
                && (room == null || room.getOwner() == null || !chatUser.getUser_id().equals(room.getOwner().getUser_id()))) {
            userAdapter.addUserToTop(chatUser);
        }
    }

    /**
     * 用户离开直播间
     */
    @Override
    public void onPushLogout(String onlineNum, ChatUser chatUser) {
        if (chatUser != null && chatUser.getUser_id() != null) {
            userAdapter.removeUser(chatUser);
        }
    }

    @Override
    public void onUserChanged(ChatUser chatUser) {
        if (chatUser != null && chatUser.getUser_id() != null) {
            userAdapter.updateUser(chatUser);
        }
    }

    @Override
    public void onOnlineNumChanged(int newNum) {
    }

    @Override
    public void onLogin(String roomId, String userId, boolean success) {
    }

    @Override
    public void onPushChat(ChatMsg chatMsg) {
    }

    @Override
    public void onPushCaption(SubtitleItem model) {
    }

    @Override
    public void onPushFinish(LiveFinish result) {
    }

    @Override
    public void onPushDelMsg(List<Integer> model) {
    }

    @Override
    public void onPushLike(ChatEmoji model) {
    }

    @Override
    public void onPushMention(String userId) {
    }

    @Override
    public void onPushOwner(String userId) {
    }

    @Override
    public void onPushShop(ChatMsg chatMsg) {
    }

    public class FollowUserViewHolder extends RecyclerView.ViewHolder {
        GlideImageView userImage;

        public FollowUserViewHolder(View itemView) {
            super(itemView);
            userImage = (GlideImageView) itemView.findViewById(R.id.user_img);
        }
    }

    public class UserAdapter extends RecyclerView.Adapter<FollowUserViewHolder> {
        private List<ChatUser> users = new ArrayList<>();

        @Override
        public FollowUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_view_decorator_follow_user_item, parent, false);
            return new FollowUserViewHolder(root);
        }

        @Override
        public void onBindViewHolder(FollowUserViewHolder holder, int position) {
            final ChatUser user = users.get(position);
            holder.userImage.loadImage(user.getHead_img());
            holder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ViewerInfoDialog(getContext(), user, roomId).showDialog();
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        public void setUsers(List<ChatUser> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        public void addUserToTop(ChatUser user) {
            // Drops any entry with the same user id so the user appears only once, at the front.
            for (int i = users.size() - 1; i >= 0; i--) {
                if (user.getUser_id().equals(users.get(i).getUser_id())) {
                    users.remove(i);
                    notifyItemRemoved(i);
                }
            }
            users.add(0, user);
            notifyItemInserted(0);
            // Scrolls back only when the first item was already visible, so a viewer scrolled away
            // keeps their place.
            if (((LinearLayoutManager) followUserList.getLayoutManager()).findFirstVisibleItemPosition() <= 0) {
                followUserList.scrollToPosition(0);
            }
        }

        public void removeUser(ChatUser user) {
            for (int i = users.size() - 1; i >= 0; i--) {
                if (user.getUser_id().equals(users.get(i).getUser_id())) {
                    users.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
        }

        public void updateUser(ChatUser user) {
            // Only the speaking flag is copied, onto the first matching entry.
            for (int i = 0; i < users.size(); i++) {
                if (user.getUser_id().equals(users.get(i).getUser_id())) {
                    users.get(i).setIs_speak(user.getIs_speak());
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
