package com.bravero.module.live.live_room;

import android.os.Bundle;

import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.PushInfoStreamPresenter;
import com.bravero.module.live.information_stream.datasource.ChatDataSource;

import common.utils.collection.BaseCollectionFragment;

import java.util.List;

/**
 * The chat tab of a live room ("live_id"): the room's chat history, then each message pushed to the
 * room as it arrives, appended at the end (the room's chat list items are registered by the live
 * module's Initializer).
 */
public class ChannelFragment extends BaseCollectionFragment implements ChatRoomListener {
    private String liveId;
    private ChatDataSource chatDataSource;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            liveId = getArguments().getString("live_id");
        }
        chatDataSource = new ChatDataSource(liveId);
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView completeView) {
        ChatRoomManager.subscribe(liveId, this);
        // The room's history, then each pushed message appended at the end.
        return new PushInfoStreamPresenter(completeView, chatDataSource, null, new LiveRoomStreamStrategy());
    }

    @Override
    public void onDestroyView() {
        ChatRoomManager.unsubscribe(liveId, this);
        super.onDestroyView();
    }

    @Override
    public void onPushChat(ChatMsg chatMsg) {
        if (chatMsg != null) {
            chatDataSource.addMessage(chatMsg);
        }
    }

    @Override
    public void onRoomStart(String roomId, String userId, List<ChatUser> userList, boolean starting) {
    }

    @Override
    public void onLogin(String roomId, String userId, boolean success) {
    }

    @Override
    public void onPushCaption(SubtitleItem model) {
    }

    @Override
    public void onPushFinish(LiveFinish result) {
    }

    @Override
    public void onPushLogin(String onlineNum, ChatUser model) {
    }

    @Override
    public void onPushLogout(String onlineNum, ChatUser model) {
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
}
