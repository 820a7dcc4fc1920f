/*
 * Draws the live chat of one room as danmu: single-line texts that slide right to left across
 * contentLayout. Chat and bus registrations are made in onViewCreated and dropped in onDestroy.
 * addChat accepts a chat only while the hidden flag is true, hands it with the static checks to a
 * chain and passes the result to showBatch; showDelayed waits 500 ms before showDanmu builds the
 * text view, its wrapper and its animation. Adding and later removing the wrapper run as lambdas
 * passed to a separate call, and bus events change only the hidden flag.
 */
package com.qihoo.lianxian.videoplayer;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.event.TopicEvent;
import com.qihoo.lianxian.manager.live.LiveChatListener;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;

import java.util.List;
import java.util.Random;

public class DanMuDecorator extends ViewDecorator implements LiveChatListener {

	@Bind(R.id.hf)
	RelativeLayout contentLayout;

	/**
	 * Source of each danmu's random text size and vertical offset.
	 */
	Random random = new Random();

	private String roomId;

	/**
	 * Danmu are drawn only while this is true; it starts as the player's danmu setting and is
	 * rewritten by topic and lock events.
	 */
	private boolean hidden;

	public DanMuDecorator(String roomId) {
		this.roomId = roomId;
	}

	@Override
	public int getLayoutId() {
		return R.layout.j6;
	}

	@Override
	public void onViewCreated(ViewGroup viewGroup) {
		super.onViewCreated(viewGroup);
		ButterKnife.bind(this, viewGroup);
		QEventBus.getEventBus().register(this);
		LiveChatManager.addListener(roomId, this);
		hidden = LivePlayerManager.getInstance().isDanmuEnabled();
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
		// Copies the topic's hidden state straight into the flag.
		if (event.hidden) {
			hidden = true;
		} else {
			hidden = false;
		}
	}

	public void onEventMainThread(TopicEvent.LiveLockEvent event) {
		if (event == null) {
			return;
		}
		// Locking clears the flag, so new chats are not drawn; unlocking restores it from the
		// danmu setting.
		if (event.locked) {
			hidden = false;
		} else {
			hidden = LivePlayerManager.getInstance().isDanmuEnabled();
		}
	}

	/**
	 * 弹出一串弹幕
	 */
	private void showBatch(List<Chat> list) {
		// Null or empty lists are skipped.
		if (list != null && list.size() > 0) {
			// showDelayed is handed to the chain as a step, with ignoreChat and printStackTrace as
			// the two handlers of the final call.
			f.c_2.a(list) //
					  .b(this::showDelayed) //
					  .b(f.h.a_2.d()) //
					  .a(DanMuDecorator::ignoreChat, Throwable::printStackTrace);
		}
	}

	/**
	 * Blocks the calling thread for 500 ms before drawing; an interrupt during the wait prints the
	 * trace and that chat is not drawn.
	 */
	final void showDelayed(Chat chat) {
		try {
			Thread.sleep(500);
			showDanmu(chat);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No-op handler; the drawing already happened in showDelayed.
	 */
	static void ignoreChat(Chat chat) {
	}

	private void showDanmu(Chat chat) {
		// contentLayout is null once onDestroy has unbound it, so late chats are dropped here.
		if (contentLayout == null)
			return;
		TextView sub = new TextView(getContext());
		sub.setShadowLayer(2, 0, -2, getContext().getResources().getColor(R.color.t));
		sub.setSingleLine(true);
		sub.setTextColor(getContext().getResources().getColor(R.color.ao));
		LiveChatManager.bindChatText(sub, chat, true);
		// nextInt(4) yields 0 to 3, so text sizes run from 18 to 21.
		sub.setTextSize(18 + random.nextInt(4));
		// Top padding is random in [0, height/2), e.g. 0 to 99 px for a 200 px layout; a measured
		// height under 2 px makes the bound zero or less, which nextInt rejects with an exception.
		sub.setPadding(0, random.nextInt(contentLayout.getMeasuredHeight() / 2), 0, 0);

		// 计算移动速度
		float textviewLength = sub.getPaint().measureText(chat.getContent());
		float screenWidth = contentLayout.getMeasuredWidth();

		// Speed is the layout width per 5000 ms and the duration covers width plus text length,
		// e.g. width 1000 px and text 200 px give 0.2 px/ms and 1200 / 0.2 = 6000 ms.
		float speed = screenWidth / 5000f; // 计算5秒内的速度
		long durationMs = (int) ((contentLayout.getWidth() + textviewLength) / speed);

		// Starts with the text just past the right edge and ends once it is fully past the left
		// edge at x = -textviewLength.
		TranslateAnimation animation = new TranslateAnimation(contentLayout.getWidth(), -textviewLength, 0, 0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(durationMs);// 设置动画持续时间

		HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
		// Returning true consumes every touch, so the danmu wrapper cannot be scrolled or tapped.
		scrollView.setOnTouchListener(DanMuDecorator::consumeTouch);
		scrollView.addView(sub);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Removing the wrapper once the run ends keeps finished danmu from piling up in
				// contentLayout; both null checks skip removal after onDestroy has unbound it.
				if (contentLayout != null) {
					f.a.b.a_2.a().a().a(() -> removeScrollView(scrollView));
				}
			}

			final void removeScrollView(HorizontalScrollView view) {
				if (contentLayout != null)
					contentLayout.removeView(view);
			}
		});

		// Adding the view and starting the animation are left for last, after the animation and
		// its end listener are fully set up.
		f.a.b.a_2.a().a().a(() -> addDanmuView(textviewLength, scrollView, sub, animation));
	}

	private static boolean consumeTouch(View view, MotionEvent event) {
		return true;
	}

	/**
	 * The wrapper is as wide as the measured text, truncated to int, and wraps its height; the
	 * animation runs on the text view, not on the wrapper.
	 */
	final void addDanmuView(final float textviewLength, HorizontalScrollView scrollView, TextView sub, TranslateAnimation animation) {
		if (contentLayout == null)
			return;

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams((int) textviewLength, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(scrollView, lParams);
		sub.startAnimation(animation);
	}

	@Override
	public void addChat(Chat chat) {
		if(chat == null)
			return;
		// Chats arriving while the flag is false are discarded.
		if(hidden) {
			// The three static checks below (not null, non-empty content, at most 50 characters)
			// are the tests handed to the chain.
			List<Chat> myChatList = f.c_2.a(chat)//
											 .b(DanMuDecorator::isNotNull)//
											 .b(DanMuDecorator::hasContent)//
											 .b(DanMuDecorator::isShortContent)//
											 .n()//
											 .m()//
											 .a();//
			showBatch(myChatList);
		}
	}

	static Boolean isNotNull(Chat chat) {
		return chat != null;
	}

	static Boolean hasContent(Chat chat) {
		return !TextUtils.isEmpty(chat.getContent());
	}

	/**
	 * Content of exactly 50 characters still passes; it calls getContent() directly, so it relies
	 * on hasContent being applied first.
	 */
	static Boolean isShortContent(Chat chat) {
		return chat.getContent().length() <= 50;
	}
}
