/*
 * Shows floating emoji for the likes in one room and lets a viewer send likes. Registration with
 * the event bus and LiveChatManager happens in onViewCreated and is undone in onDestroy. onEmoji
 * draws each emoji that has a sender and records the room member's own choice, which onClick sends
 * through LiveLikeManager. Lock events hide the layout and block sending.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.base_utilities.ScreenUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.event.TopicEvent;
import com.qihoo.lianxian.manager.live.LiveChatListener;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.manager.live.LiveLikeManager;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatRoom;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;

import java.util.List;

public class FavorDecorator extends ViewDecorator implements LiveChatListener {

	@Bind(R.id.fd)
	FavorLayout favor_layout;

	private String roomId;

	// 组件角色
	private DecoratorRole role = DecoratorRole.ANCHOR;
	/**
	 * True while the live is locked; it blocks sending likes and keeps the layout invisible.
	 */
	private boolean hidden = false;

	public FavorDecorator(String roomId, DecoratorRole role) {
		this.roomId = roomId;
		this.role = role;
	}

	@OnClick(R.id.su)
	void onClick() {
		// Anchors never send likes, and viewers do not while the live is locked.
		if (role.equals(DecoratorRole.VIEWER) && !hidden) {
			LiveLikeManager.sendLike(roomId, favor_layout.getCurrentEmoji());
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.j7;
	}

	@Override
	public void onViewCreated(ViewGroup viewGroup) {
		super.onViewCreated(viewGroup);
		ButterKnife.bind(this, viewGroup);
		QEventBus.getEventBus().register(this);
		LiveChatManager.addListener(roomId, this);
		// Each floating item is sized 25dp by 25dp.
		favor_layout.setItemSize(ScreenUtils.dp2px(25), ScreenUtils.dp2px(25));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		QEventBus.getEventBus().unregister(this);
		LiveChatManager.removeListener(roomId, this);
	}

	@Override
	public void onLivingInfo(LivingInfo livingInfo) {

	}

	@Override
	public void onUserList(String liveId, String id, List<ChatUser> userList) {

	}

	@Override
	public void onLogin(String liveId, String userId) {

	}

	@Override
	public void addChat(Chat chat) {
		
	}

	@Override
	public void onEmoji(String liveId, int emoji, ChatUser u) {
		// Any emoji with a known sender is shown; one from the room's own member also becomes the
		// current emoji that later clicks send.
		if (u != null) {
			favor_layout.showEmoji(emoji);
		}
		ChatRoom chatRoom = LiveChatManager.getChatRoom(roomId);
		if (u != null && chatRoom != null && u.getUser_id().equals(chatRoom.getMember().getUser_id())) {
			favor_layout.setCurrentEmoji(emoji);
		}
	}

	@Override
	public void onUserLeft(String liveId, ChatUser u) {

	}

	@Override
	public void onUserJoined(String liveId, ChatUser u) {

	}

	@Override
	public void onStatistics(List<Integer> statistic) {

	}

	@Override
	public void onSubtitle(SubtitleItem subtitle) {

	}

	@Override
	public void onLiveUpdate(String liveId) {

	}

	public void onEventMainThread(TopicEvent.LiveLockEvent event) {
		// A null event keeps the old flag but still reapplies visibility.
		if (event != null) {
			hidden = event.locked;
		}

		if (hidden) {
			// INVISIBLE hides the layout but keeps its space, unlike GONE.
			favor_layout.setVisibility(View.INVISIBLE);
		} else {
			favor_layout.setVisibility(View.VISIBLE);
		}
	}
}
