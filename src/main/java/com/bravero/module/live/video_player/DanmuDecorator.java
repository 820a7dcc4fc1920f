/*
 * Draws incoming chat messages as text sliding from right to left across the video, as an overlay.
 * It subscribes to roomId's chat room once its view is created and unsubscribes on detach.
 * onPushChat keeps type 1 or 2 messages with text while the room shows danmu and filters them
 * through ChatMsgMapper. showDanmuList then waits 500 ms per message on an io thread before
 * calling showDanmu. showDanmu takes the colour from the message's ext, picks the size and height
 * at random, times a linear slide from the layout width, and passes the views to a main-thread
 * worker. addDanmuView adds them to danmuLayout and starts the slide.
 */
package com.bravero.module.live.video_player;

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

import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.module.live.R;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DanmuDecorator
  extends BaseVideoDialog
  implements ChatRoomListener
{
  RelativeLayout danmuLayout;
  /**
   * danmuColor in the message's ext is an index into this array. A missing, out-of-range or
   * unreadable value uses index 0.
   */
  static int[] danmuColors = { R.color.color9, R.color.color1, R.color.color10 };
  /**
   * Supplies the text size offset and the top padding for each message.
   */
  private Random random = new Random();
  private String roomId;
  
  public DanmuDecorator(String roomId)
  {
    this.roomId = roomId;
  }
  
  @Override
  public boolean isOverlay()
  {
    return true;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.video_view_decorator_danmu;
  }
  
  @Override
  protected boolean handlesTouch()
  {
    return false;
  }
  
  @Override
  public boolean isAlwaysVisible()
  {
    return true;
  }
  
  @Override
  public void onViewCreated(ViewGroup decoratorView)
  {
    super.onViewCreated(decoratorView);
    this.danmuLayout = ((RelativeLayout)decoratorView.findViewById(R.id.contentLayout));
    // Subscribing after danmuLayout is assigned means incoming pushes find the layout already set.
    // onDetach undoes this subscription.
    ChatRoomManager.subscribe(this.roomId, this);
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    ChatRoomManager.unsubscribe(this.roomId, this);
  }
  
  private void showDanmuList(List<ChatMsg> list)
  {
    if ((list != null) && (list.size() > 0)) {
      // Each message sleeps 500 ms inside doOnNext, so three messages start at about 500, 1000 and
      // 1500 ms. subscribeOn(io) keeps these sleeps off the calling thread.
      Observable.from(list).doOnNext(new Action1()
      {
        @Override
        public void call(Object o) {
          try {
            // space the messages out so they don't start on top of each other
            Thread.sleep(500L);
            showDanmu((ChatMsg)o);
          }
          catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Action1()
        {
          @Override
          public void call(Object o) {}
        }, new Action1()
        {
          @Override
          public void call(Object o) {
            ((Throwable)o).printStackTrace();
          }
        });
    }
  }
  
  final void showDanmu(final ChatMsg chatMsg)
  {
    // Nothing is shown before onViewCreated sets the layout.
    if (this.danmuLayout != null) {
      TextView textView = new TextView(getContext());
      textView.setShadowLayer(2.0F, 0.0F, -2.0F, getContext().getResources().getColor(R.color.btime_black));
      textView.setSingleLine(true);
      textView.setTextColor(getContext().getResources().getColor(R.color.color9));
      textView.setText(chatMsg.getContent());
      int colorIndex = 0;
      // ext is URL-decoded as UTF-8 and parsed as JSON. An ext that decodes to {"danmuColor":2}
      // selects color10, while 5 or -1 falls back to 0. A null ext or a bad escape is caught and
      // also leaves 0.
      try {
        JSONObject ext = new JSONObject(URLDecoder.decode(chatMsg.getExt(), "UTF-8"));
        colorIndex = ext.optInt("danmuColor", 0);
        if (colorIndex < 0 || colorIndex >= danmuColors.length) {
          colorIndex = 0;
        }
      }
      catch (JSONException|UnsupportedEncodingException|NullPointerException|IllegalArgumentException e) {
        e.printStackTrace();
      }
      textView.setTextColor(textView.getResources().getColor(danmuColors[colorIndex]));
      // 18 plus 0 to 3 gives sizes from 18 to 21, in sp, the unit setTextSize(float) uses.
      final int textSize = 18 + this.random.nextInt(4);
      textView.setTextSize(textSize);
      // The top padding falls within the upper half of the layout: a layout 400 px tall gives 0 to
      // 199 px.
      final int topPadding = this.random.nextInt(this.danmuLayout.getMeasuredHeight() / 2);
      textView.setPadding(0, topPadding, 0, 0);
      
      float textWidth = textView.getPaint().measureText(chatMsg.getContent());
      // speed is in pixels per millisecond and is set so that a point crosses the layout width in
      // 5 seconds. duration covers the width plus the text width: 1000 px wide with 200 px of text
      // gives 0.2 px/ms and 6000 ms.
      float speed = this.danmuLayout.getMeasuredWidth() / 5000.0F;
      final long duration = (int)((this.danmuLayout.getWidth() + textWidth) / speed);
      // Starts the text at the layout's right edge and ends it at minus its own width, just past
      // the left edge. The linear interpolator keeps the speed constant, so longer messages simply
      // take longer.
      TranslateAnimation translateAnimation = new TranslateAnimation(this.danmuLayout.getWidth(), -textWidth, 0.0F, 0.0F);
      translateAnimation.setInterpolator(new LinearInterpolator());
      translateAnimation.setDuration(duration);
      
      final HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
      scrollView.setOnTouchListener(PlayerTouchListener.getInstance());
      scrollView.addView(textView);
      translateAnimation.setAnimationListener(new DanmuAnimationListener(this, scrollView));
      // The prepared width, views and animation are passed to ScrollTitleAction.create and run on
      // an Android main-thread worker.
      rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ScrollTitleAction.create(this, textWidth, scrollView, textView, translateAnimation));
    }
  }
  
  // danmu views swallow all touch events
  static boolean onDanmuTouch(View v, MotionEvent event)
  {
    return true;
  }
  
  /**
   * Width is the measured text width in pixels and height wraps content. Nothing is added
   * once danmuLayout is null.
   */
  static void addDanmuView(DanmuDecorator decorator, float textWidth, HorizontalScrollView scrollView, TextView textView, TranslateAnimation translateAnimation)
  {
    if (decorator.danmuLayout != null) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)textWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
      decorator.danmuLayout.addView(scrollView, params);
      textView.startAnimation(translateAnimation);
    }
  }
  
  @Override
  public void onPushChat(final ChatMsg chatMsg) {
    // Only messages of type "1" or "2" with non-empty text pass, and only while the live room
    // exists and has danmu switched on.
    if ((LiveRoomManager.getLiveRoom(this.roomId) != null) && (LiveRoomManager.getLiveRoom(this.roomId).isShowDanMu()) && (chatMsg != null) && (!TextUtils.isEmpty(chatMsg.getContent())) && ((String.valueOf(1).equals(chatMsg.getType())) || (String.valueOf(2).equals(chatMsg.getType())))) {
      // toList over a single message yields a list of one item or an empty list, and
      // toBlocking().first() waits for it on this thread. An empty list makes showDanmuList do
      // nothing.
      Observable observable = Observable.just(chatMsg).filter(ChatMsgMapper.getInstance()).toList();
      showDanmuList((List)observable.toBlocking().first());
    }
  }
  
  /**
   * Content of up to 50 characters counts as short; 51 characters does not.
   */
  static Boolean isShortContent(ChatMsg it)
  {
    return it.getContent().length() <= 50;
  }
  
  @Override
  public void onPushLike(ChatEmoji chatEmoji) {}
  
  @Override
  public void onPushDelMsg(List<Integer> list) {}
  
  @Override
  public void onPushLogin(String num, ChatUser user) {}
  
  @Override
  public void onPushLogout(String num, ChatUser user) {}
  
  @Override
  public void onPushCaption(SubtitleItem liveSubtitle) {}
  
  @Override
  public void onPushOwner(String fans) {}
  
  @Override
  public void onPushMention(String receiveId) {}
  
  @Override
  public void onRoomStart(String onlineNum, String likeNum, List<ChatUser> users, boolean hasShopping) {}
  
  @Override
  public void onLogin(String onlineNum, String likeNum, boolean hasShopping) {}
  
  @Override
  public void onPushFinish(LiveFinish liveFinish) {}
  
  @Override
  public void onPushShop(ChatMsg chatMsg) {}
}
