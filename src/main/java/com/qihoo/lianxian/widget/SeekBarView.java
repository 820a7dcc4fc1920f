/*
 * A horizontal slider that snaps to a fixed number of evenly spaced tick marks, draws the label of
 * the selected tick above the track, and reports the selection to a listener. onSizeChanged
 * computes the tick x positions and segment width that both onDraw and onTouchEvent read, so
 * drawing and touch handling depend on a completed layout, and onDraw also needs setString to have
 * been called first. A drag starts only on the thumb, moves it freely and recomputes the nearest
 * tick, and on release a short animation slides the thumb onto that tick.
 */
package com.qihoo.lianxian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.res.Styleable;

/**
 * 自定义拖动尺寸
 */

public class SeekBarView extends View {

	private Context context;
	private Paint linePaint;
	/**
	 * Initialised from the static thumbRadius as it stands when this instance is built, then
	 * widened to at least the label width in onSizeChanged and onDraw.
	 */
	private float horizontalMargin = thumbRadius / 2;//距离左右边界的距离
	private float viewWidth;//view的宽度
	private float viewHeight;//view的高度
	private float textSize;
	private float maxLabelWidth;
	private String[] labels;
	private float touchDownX;
	private boolean dragging;
	private int pointCount;//小圆圈数量
	private int currentPosition;
	private float[] dotPositions;
	private float thumbX;
	private float segmentWidth;

	/**
	 * These statics are shared by every instance and are overwritten with pixel values by each
	 * constructor.
	 */
	private static float textGap = 8;//拖动尺寸与字的间隔

	private static float thumbRadius = 10;//讨论滑动尺寸的半径
	private static float ringRadius = 8;//讨论滑动尺寸圆环描边的半径

	private static float lineStrokeWidth = 2;//描线的宽度
	private TextPaint textPaint;

	private OnPositionSelectListener selectListener;

	private ValueAnimator thumbAnimator;
	private float animStartX;

	public interface OnPositionSelectListener {
		void onPositionSelected(int position);
	}

	public SeekBarView(Context context) {
		this(context, null);
	}


	public SeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.SeekBarView);
		// Attribute index 0 gives the tick count, default 4, and index 1 the text size, default
		// 12dp converted to pixels.
		pointCount = a.getInt(0, 4);
		textSize = a.getInt(1, (int) TypedValue.
				applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
						getResources().getDisplayMetrics()));
		a.recycle();

		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
		linePaint.setAntiAlias(true);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(textSize);
		// Provisional label width; setString replaces it with the measured width of the first
		// label.
		maxLabelWidth = DensityUtils.dpToPx(textSize);
		//设置当前进度为中间值
		currentPosition = pointCount / 2;

		thumbRadius = DensityUtils.dpToPx(10);
		ringRadius = DensityUtils.dpToPx(8);

		textGap = DensityUtils.dpToPx(8);

	}

	/**
	 * 设置显示文字，pointCount的值要和labels的长度要相同
	 */
	public void setString(String[] strings) {
		this.labels = strings;
		// Only the first label is measured, and that width is used to offset every label and to
		// set the track margin, so labels are expected to be about equally wide.
		maxLabelWidth = textPaint.measureText(this.labels[0]);
		if (pointCount != labels.length) {
			throw new IllegalArgumentException("the count of small circle must be equal to the text array length !");
		}
	}

	/**
	 * 获取当前进度的下标
	 */
	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int position) {
		// The position is not range-checked and must lie in 0..pointCount-1; before the first
		// layout only currentPosition is stored, and onSizeChanged later places the thumb from it.
		this.currentPosition = position;
		if (thumbAnimator != null) {
			// Cancelling stops a running snap animation from overwriting thumbX after it is set
			// here.
			thumbAnimator.cancel();
		}
		if (dotPositions != null) {
			thumbX = dotPositions[position];
		}
		invalidate();
	}

	public void setOnSelectListener(OnPositionSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//描画线
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(lineStrokeWidth);
		horizontalMargin = Math.max(maxLabelWidth, horizontalMargin);

		linePaint.setColor(getResources().getColor(R.color.v));
		canvas.drawLine(
				horizontalMargin, viewHeight / 2,
				viewWidth - horizontalMargin, viewHeight / 2,
				linePaint
		);
		//描画刻度
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setStrokeWidth(lineStrokeWidth);
		for (int i = 0; i < pointCount; i++) {
			canvas.drawLine(dotPositions[i], viewHeight / 2 + 12, dotPositions[i], viewHeight / 2 - 12, linePaint);
		}
		//描画选择值
		textPaint.setColor(getResources().getColor(R.color.ae));
		// The last label is shifted left by its full width so it ends at the final tick instead of
		// running past the track end; other labels are centred on their tick. The label follows
		// the selected tick, not thumbX, so it jumps between ticks while dragging.
		if (currentPosition == labels.length - 1) {
			canvas.drawText(labels[currentPosition], dotPositions[currentPosition] - maxLabelWidth,
					viewHeight / 2 - thumbRadius - textGap, textPaint);
		} else {
			canvas.drawText(labels[currentPosition], dotPositions[currentPosition] - maxLabelWidth / 2,
					viewHeight / 2 - thumbRadius - textGap, textPaint);
		}

		//描画可移动的尺寸拖动
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.WHITE);
		canvas.drawCircle(thumbX, viewHeight / 2, thumbRadius, linePaint);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.GRAY);
		canvas.drawCircle(thumbX, viewHeight / 2, ringRadius, linePaint);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					// Moves outside the track are consumed without moving the thumb, so it stays
					// at the last in-range x.
					if (event.getX() >= horizontalMargin && event.getX() <= viewWidth - horizontalMargin) {
						thumbX = event.getX();
					} else {
						return true;
					}
					// Rounds to the nearest tick by counting half segments: with margin 20 and
					// segment 100, x=160 gives 140/50=2 then (2+1)/2=1, while x=170 gives 3 then
					// 2.
					currentPosition = (int) ((event.getX() - horizontalMargin) / (segmentWidth / 2));
					currentPosition = (currentPosition + 1) / 2;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_DOWN:
				touchDownX = event.getX();
				// Only the horizontal distance to the thumb decides whether a drag starts; y is
				// ignored.
				if (Math.abs(touchDownX - thumbX) <= thumbRadius) {
					dragging = true;
				} else {
					dragging = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					// Distance from the thumb to the selected dot; the animation pulls the
					// thumb back by it.
					final float offset = thumbX - horizontalMargin - currentPosition * segmentWidth;
					// At either end there is no tick beyond to snap toward, so the selection is
					// reported without animating.
					if ((currentPosition == 0 && offset < 0) || (currentPosition == labels.length - 1 && offset > 0)) {
						if (selectListener != null) {
							selectListener.onPositionSelected(currentPosition);
						}
						return true;
					}
					animStartX = thumbX;
					//设置尺寸移动动画
					thumbAnimator = ValueAnimator.ofFloat(offset);
					thumbAnimator.setInterpolator(new AccelerateInterpolator());
					thumbAnimator.addUpdateListener(
							new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									float value = (float) animation.getAnimatedValue();
									thumbX = animStartX - value;
									invalidate();
								}
							}
					);
					thumbAnimator.setDuration(100);
					thumbAnimator.start();
					//设置值
					if (selectListener != null) {
						// The listener fires at once, before the snap animation has finished.
						selectListener.onPositionSelected(currentPosition);
					}
				}
				break;
		}
		return true;
	}

	/**
	 * view大小改变的时候
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		viewWidth = w;
		horizontalMargin = Math.max(maxLabelWidth, horizontalMargin);
		dotPositions = new float[pointCount];
		// Needs at least two points. Example: width 300, margin 20 and 4 points give
		// (300-40)/3≈86.7, so ticks sit at 20, 106.7, 193.3 and 280.
		segmentWidth = (viewWidth - horizontalMargin * 2) / (pointCount - 1);
		for (int i = 0; i < pointCount; i++) {
			dotPositions[i] = i * segmentWidth + horizontalMargin;
		}
		// Every size change puts the thumb back on the selected tick, dropping any in-between drag
		// position.
		thumbX = dotPositions[currentPosition];
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mWidth, mHeight;
		int mWidthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int mWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		// Without an exact width the view asks for 300 pixels, capped by an AT_MOST limit.
		if (mWidthSpecMode != MeasureSpec.EXACTLY) {
			if (mWidthSpecMode == MeasureSpec.AT_MOST) {
				mWidth = Math.min(mWidthSpecSize, 300);
			} else {
				mWidth = 300;
			}
		} else {
			mWidth = mWidthSpecSize;
		}

		int mHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int mHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		if (mHeightSpecMode != MeasureSpec.EXACTLY) {
			// The default height is three thumb diameters, likewise capped by an AT_MOST limit.
			int mMaxHeight = (int) (6 * thumbRadius);
			if (mHeightSpecMode == MeasureSpec.AT_MOST) {
				mHeight = Math.min(mHeightSpecSize, mMaxHeight);
			} else {
				mHeight = mMaxHeight;
			}
		} else {
			mHeight = mHeightSpecSize;
		}
		setMeasuredDimension(mWidth, mHeight);
	}
}
