/*
 * Shows the live chat of one room as a scrolling list stacked against the bottom. The container
 * calls onAttach, which registers this as a chat listener for roomId, then inflates the layout and
 * calls onViewCreated, which binds views, registers on the event bus and sets margins and the
 * adapter. Accepted chats are appended by addChat to the chats list that backs the adapter, and
 * onDestroy undoes all three registrations. Topic and lock events only toggle the list's
 * visibility.
 */
package com.qihoo.lianxian.videoplayer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.ScreenUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.event.TopicEvent;
import com.qihoo.lianxian.manager.live.LiveChatListener;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论区(滚动文本)
 */
public class CommentListDecorator extends ViewDecorator implements LiveChatListener {

	@Bind(R.id.of)
	SubtitleRecyclerView recyclerView;

	@Bind(R.id.a28)
	RelativeLayout commentLayout;

	/**
	 * Backing data of the adapter; only addChat appends to it and nothing removes entries, so it
	 * grows for the decorator's lifetime.
	 */
	List<Chat> chats = new ArrayList<>();

	String roomId;

	private DecoratorRole role;

	public CommentListDecorator(String roomId, DecoratorRole role) {
		this.roomId = roomId;
		this.role = role;
	}

	@Override
	public int getLayoutId() {
		return R.layout.j4;
	}

	@Override
	public void onViewCreated(ViewGroup viewGroup) {
		super.onViewCreated(viewGroup);
		ButterKnife.bind(this, viewGroup);
		QEventBus.getEventBus().register(this);

		applyLayoutMargins();
	}

	/**
	 * The anchor always gets 18dp left and 24dp bottom; viewers get the same for stream types 1,
	 * 5, 6 and 8 and 48dp bottom for type 7, while any other type, or no current live, keeps the
	 * layout's own margins.
	 */
	private void applyLayoutMargins() {
		// The cast holds only while the comment layout sits inside a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();
		if (role == DecoratorRole.ANCHOR) {
			lp.setMargins(ScreenUtils.dp2px(18), 0, 0, ScreenUtils.dp2px(24));
			commentLayout.setLayoutParams(lp);
		} else if (LivePlayerManager.getInstance() != null && LivePlayerManager.getInstance().getCurrentLive() != null) {
			switch (LivePlayerManager.getInstance().getCurrentLive().getStream_type()) {
				case 1:
				case 5:
				case 6:
				case 8:
					lp.setMargins(ScreenUtils.dp2px(18), 0, 0, ScreenUtils.dp2px(24));
					commentLayout.setLayoutParams(lp);
					break;
				case 7:
					lp.setMargins(ScreenUtils.dp2px(18), 0, 0, ScreenUtils.dp2px(48));
					commentLayout.setLayoutParams(lp);
					break;
			}
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		// Stacking from the end keeps a short list against the bottom edge, where the newest chat
		// appears.
		layoutManager.setStackFromEnd(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new RecyclerView.Adapter() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new ViewHolder(View.inflate(getContext(), R.layout.j5, null));
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// Tapping a row opens the profile dialog of that chat's sender for this room.
				holder.itemView.setOnClickListener(v -> showSenderProfile(position, v));
				LiveChatManager.bindChatText(((ViewHolder) holder).content, chats.get(position), false);
			}

			@Override
			public int getItemCount() {
				return chats.size();
			}

			final void showSenderProfile(int position, View v) {
				UserProfileDialog talkshowProfileDialog = new UserProfileDialog(getContext(), chats.get(position).getSender(), roomId);
				talkshowProfileDialog.showProfile();
			}
		});
	}

	@Override
	public void onAttach() {
		super.onAttach();
		// The listener is keyed by roomId and removed with the same id in onDestroy.
		LiveChatManager.addListener(roomId, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding nulls recyclerView and commentLayout, so nothing may touch them after this
		// point.
		ButterKnife.unbind(this);
		QEventBus.getEventBus().unregister(this);
		LiveChatManager.removeListener(roomId, this);
	}

	@Override
	public void addChat(Chat chat) {
		// Chats lacking a sender, a nick name or content, and those of type 99, never reach the
		// list.
		if (chat == null || chat.getSender() == null || TextUtils.isEmpty(chat.getSender().getNick_name()) || TextUtils.isEmpty(chat.getContent())
				|| chat.getType() == 99)
			return;
		chats.add(chat);
		// Only the new last index is notified, e.g. index 3 when the list grows from 3 to 4, so
		// existing rows are not rebound; the list then scrolls to that index to keep the newest
		// chat in view.
		recyclerView.getAdapter().notifyItemInserted(chats.size() - 1);
		recyclerView.scrollToPositionWithOffset(recyclerView.getAdapter().getItemCount() - 1, 0);
	}

	/**
	 * Row holder; its content view is bound from the row layout and filled by
	 * LiveChatManager.bindChatText.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.s6)
		public TextView content;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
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
	public void onEmoji(String liveId, int emoji, ChatUser u) {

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

	public void onEvent(TopicEvent.TopicVisibilityEvent event) {
		if (!event.hidden) {
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.GONE);
		}
	}

	public void onEventMainThread(TopicEvent.LiveLockEvent event) {
		if (event == null) {
			return;
		}
		// While locked the list is gone; unlocking shows it only when danmu are disabled,
		// otherwise it stays gone.
		if (event.locked) {
			recyclerView.setVisibility(View.GONE);
		} else {
			if (LivePlayerManager.getInstance().isDanmuEnabled()) {
				recyclerView.setVisibility(View.GONE);
			} else {
				recyclerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
