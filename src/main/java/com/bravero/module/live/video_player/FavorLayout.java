/*
 * Floats emoji images up from a start point along random curved paths. addFavor adds an ImageView
 * to this layout and starts an animation: a 300 ms fade-and-scale, then a 2000 ms cubic Bezier
 * move. During the move, FloatingUpdateListener writes each evaluated point to the view. The path
 * code reads item and container sizes from shared fields, and the container sizes fall back to the
 * measured size after onMeasure. Each view removes itself when its animation ends.
 */
package com.bravero.module.live.video_player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravero.common.imsdk.chatroom.ChatRoomManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Spawns emoji ImageViews at its start point (by default the bottom centre) and floats each one up a random cubic Bezier path.
 * Each view is removed when its animation ends.
 */
public class FavorLayout extends RelativeLayout {

  /**
   * Size of each emoji view: the intrinsic size of emoji 1 at first, then whatever setFavorSize
   * sets. itemHeight also shifts the path start so the view's bottom edge, not its top, lands at
   * the start point.
   */
  private int itemWidth;
  private int itemHeight;
  /**
   * Width and height of the band the emojis travel in, counted up from the bottom; zero means use
   * the measured size. Both must be positive when addFavor runs, because Random.nextInt rejects a
   * zero bound.
   */
  private int containerWidth;
  private int containerHeight;

  /**
   * Shared by every emoji view. Its rules keep the view at the bottom centre during the fade-in,
   * until the path animator starts moving it.
   */
  private RelativeLayout.LayoutParams itemLayoutParams;
  private Random random = new Random();
  /**
   * Emoji drawables keyed by numbers 1 to 6; only entry 1 is read, to size the items.
   */
  private Map<Integer,Drawable> drawables = new HashMap<>();
  private int currentEmoji = 1;
  private PointF startPoint;
  private Interpolator[] interpolators;
  private Interpolator linearInterpolator = new LinearInterpolator();
  private Interpolator accelerateInterpolator = new AccelerateInterpolator();
  private Interpolator decelerateInterpolator = new DecelerateInterpolator();
  private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

  public FavorLayout(Context context) {
    super(context);
    initResources();
  }

  public FavorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initResources();
  }

  /**
   * Replaces the shared layout params: views already added keep the old ones, while later views
   * and paths use the new size.
   */
  public void setFavorSize(int w, int h){
    itemWidth = w ;
    itemHeight = h ;

    itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
    itemLayoutParams.addRule(CENTER_HORIZONTAL,-1);
    itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM,-1);

  }
  /**
   * Where the emojis start: x from the left edge, y above the bottom edge. Unset, they start at the
   * bottom centre.
   */
  public void setStartPoint(int x, int y) {
    startPoint = new PointF(x, y);
  }

  public void setContainerSize(int w, int h){

    containerHeight =h ;
    containerWidth = w ;

    // Zero falls back to the measured size, which is itself zero before the first measure;
    // onMeasure fills it in later.
    if(containerWidth==0){containerWidth = getMeasuredWidth(); }
    if(containerHeight==0){containerHeight = getMeasuredHeight();}
  }

  private void initResources() {
    drawables.put(1 , getResources().getDrawable(ChatRoomManager.getEmojiDrawable(1)));
    drawables.put(2 , getResources().getDrawable(ChatRoomManager.getEmojiDrawable(2)));
    drawables.put(4 , getResources().getDrawable(ChatRoomManager.getEmojiDrawable(4)));
    drawables.put(3 , getResources().getDrawable(ChatRoomManager.getEmojiDrawable(3)));
    drawables.put(5 , getResources().getDrawable(ChatRoomManager.getEmojiDrawable(5)));
    drawables.put(6 , getResources().getDrawable(ChatRoomManager.getEmojiDrawable(6)));




    // Only emoji 1's intrinsic size is used, for every emoji.
    itemHeight  = drawables.get(1).getIntrinsicHeight() ;
    itemWidth   = drawables.get(1).getIntrinsicWidth() ;

    itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
    itemLayoutParams.addRule(CENTER_HORIZONTAL,-1);
    itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM,-1);

    interpolators = new Interpolator[4];
    interpolators[0] = linearInterpolator ;
    interpolators[1] = accelerateInterpolator ;
    interpolators[2] = decelerateInterpolator ;
    interpolators[3] = accelerateDecelerateInterpolator ;
  }



  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Only fills sizes that are still zero, so values from setContainerSize take precedence.
    if(containerWidth==0){containerWidth = getMeasuredWidth(); }
    if(containerHeight==0){containerHeight = getMeasuredHeight();}
  }

  /** 动画总控制*/
  private Animator createEmojiAnimator(final View target) {
    AnimatorSet finalSet = new AnimatorSet() ;
    // The fade-in (300 ms) runs first, then the path move (2000 ms), about 2.3 s per emoji.
    finalSet.playSequentially(createFadeScaleAnimator(target),createPathAnimator(target));
    // One of the four interpolators is picked at random, so emojis rise at different paces.
    finalSet.setInterpolator(interpolators[random.nextInt(4)]);
    finalSet.setTarget(target);
    return finalSet ;
  }
  private AnimatorSet createFadeScaleAnimator( final View target){
    // Alpha and both scales go from 0.2 to 1 together, so the emoji grows from a fifth of its size
    // while becoming opaque.
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target,View.ALPHA,0.20f,1.0f);
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target,View.SCALE_X,0.20f,1.0f);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target,View.SCALE_Y,0.20f,1.0f);
    AnimatorSet finalSet = new AnimatorSet();
    finalSet.setDuration(300);
    finalSet.setInterpolator(new DecelerateInterpolator());
    finalSet.playTogether(alphaAnimator,scaleXAnimator,scaleYAnimator);
    finalSet.setTarget(target);
    return finalSet ;

  }

  //绘制路程
  private ValueAnimator createPathAnimator(final View target) {
    // With setStartPoint, the start is x as given and y = measured height − item height −
    // startPoint.y, e.g. 800 − 60 − 100 = 640. Otherwise it is centred at the bottom, e.g. x =
    // (400 − 60) / 2 = 170. The end is a random x and y = measured height − container height, the
    // band's top. The first control point stays in the band's upper half; the second may lie
    // anywhere in it.
    ValueAnimator  animator = ValueAnimator.ofObject( new BezierEvaluator(
                                                                          //曲线的转折点
                                                                          createRandomPoint(2)
                                                                         ,createRandomPoint(1))
                                                         ,startPoint != null
                                                                 ? new PointF(startPoint.x, getMeasuredHeight() - itemHeight - startPoint.y)
                                                                 : new PointF((containerWidth -itemWidth)/2, getMeasuredHeight() - itemHeight )
                                                         ,new PointF(random.nextInt(containerWidth), getMeasuredHeight() - containerHeight));// bessel曲线的横坐标偏差不超过容器宽度

    animator.addUpdateListener(new FloatingUpdateListener(target));
    animator.setTarget(target);
    animator.setDuration(2000);
    return animator ;
  }

  /**
   * x is random in [0, containerWidth); y is the band top plus a random offset divided by r. For
   * example, height 800, band 800 and r = 2 give y in 0..399.
   */
  private PointF createRandomPoint(int r) {
    PointF pointF = new PointF();
    pointF.x = random.nextInt(containerWidth);
    pointF.y = getHeight() - containerHeight + (random.nextInt(containerHeight) / r);
    return pointF;
  }

  public int getCurrentEmoji() {
    return currentEmoji;
  }

  public void setCurrentEmoji(int emoji) {
    currentEmoji = emoji;
  }

  public void addFavor(int emoji) { //emoji:int值 1-6
    int res = ChatRoomManager.getEmojiDrawable(emoji);
    // Nothing is shown when no drawable resource exists for the emoji (resource id 0).
    if(res !=0){
      ImageView item = new ImageView(getContext());
      item.setImageResource(res);
      item.setLayoutParams(itemLayoutParams);
      this.addView(item);
      Animator animator = createEmojiAnimator(item);
      // Removing the view at the end keeps finished emojis from piling up as children.
      animator.addListener(new RemoveViewListener(item));
      animator.start();
    }
  }

  private class FloatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private View mTarget;

    public FloatingUpdateListener(View target) {
      mTarget = target;
    }

    @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
      PointF pointF = (PointF) valueAnimator.getAnimatedValue();
      mTarget.setX(pointF.x);
      mTarget.setY(pointF.y);
      // Alpha falls from 1 to 0 with the path's interpolated fraction, taking over from the
      // fade-in, which has just reached 1.
      mTarget.setAlpha(1 - valueAnimator.getAnimatedFraction());
    }
  }

  private class RemoveViewListener extends AnimatorListenerAdapter {
    private View target;

    public RemoveViewListener(View target) {
      this.target = target;
    }

    @Override public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      FavorLayout.this.removeView(target);
    }
  }

  public class BezierEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object a, Object b) {
      return evaluateBezier(fraction,(PointF) a, (PointF) b);
    }

    private PointF point1;
    private PointF point2;
    public BezierEvaluator(PointF p1 ,PointF p2){
      point1 = p1 ;
      point2 = p2 ;
    }

    /**
     * Cubic Bezier weights are (1−t)³, 3(1−t)²t, 3(1−t)t² and t³ for start, control 1, control 2
     * and end. At t = 0.5 these are 0.125, 0.375, 0.375 and 0.125, so the midpoint leans toward
     * the control points.
     */
    public   PointF evaluateBezier(float t, PointF s, PointF e){
     float t2 = 1 - t ;
     PointF point = new PointF();
      point.x = t2*t2*t2* s.x+3*t2*t2*t* point1.x + 3*t2*t*t* point2.x + t*t*t*e.x;
      point.y = t2*t2*t2* s.y+3*t2*t2*t* point1.y + 3*t2*t*t* point2.y + t*t*t*e.y ;
      return point ;
    }

  }
}
