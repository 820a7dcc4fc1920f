/*
 * Draws a horizontal track with circleCount evenly spaced dots and a draggable thumb, and reports
 * which dot index the user picks. onSizeChanged works out the dot centres and step width from the
 * view size and a side margin, and onDraw and onTouchEvent both depend on those values. While the
 * thumb is dragged, currentPosition follows the nearest dot. On release, an animator slides the
 * thumb onto that dot and OnSelectListener is told the index. Labels only set the margin width,
 * since onDraw draws no text.
 */
package common.utils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.resources.AppResources.AppColorResources;
import com.bravero.resources.AppResources.AppStyleable;

public class SeekBarView extends View {

    private float viewWidth;
    private float viewHeight;
    private Context context;
    private float[] circleCenters;
    private float thumbX;
    private float startThumbX;

    private String[] labels;
    private int currentPosition;
    /**
     * Initialised before the constructor body, so the first instance gets 5 from the static
     * default radius of 10, while later instances get half of the dp value the previous
     * constructor stored.
     */
    private float startX = circleRadius / 2;
    private int circleCount;
    private TextPaint textPaint;

    private Paint linePaint;

    private boolean isPressed;
    private float downX;
    private float touchSlop = 5;
    private ValueAnimator thumbAnimator;
    private OnSelectListener selectListener;
    private float stepWidth;

    /**
     * These statics are overwritten by every constructor with density-scaled values, so all
     * instances share the latest ones.
     */
    private static float circleSpacing = 8;
    private static float circleRadius = 10;
    private static float smallCircleRadius = 8;
    private float textWidth;// 底部文字宽度
    private static float lineWidth = 2;
    private float textSize;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleable.SeekBarView);
        circleCount = array.getInt(AppStyleable.SeekBarView_circleCount, 4);
        // Read as an int attribute, defaulting to 12 dp converted to pixels.
        textSize = array.getInt(AppStyleable.SeekBarView_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        array.recycle();
        linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        linePaint.setAntiAlias(true);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(textSize);
        // Serves as the side margin until setString measures the first label.
        textWidth = DensityUtils.dpToPx(textSize);
        // The thumb starts on the middle dot: 4 dots give index 2, 5 dots give 2.
        currentPosition = circleCount / 2;
        circleRadius = DensityUtils.dpToPx(7);
        smallCircleRadius = DensityUtils.dpToPx(7);
        circleSpacing = DensityUtils.dpToPx(8);
        lineWidth = DensityUtils.dpToPx(2);
        // The 5 dp default slop is converted to pixels here.
        touchSlop = DensityUtils.dpToPx(touchSlop);
    }

    public void setString(String[] mLabels) {
        labels = mLabels;
        // Only the first label is measured. An empty array throws ArrayIndexOutOfBoundsException
        // here before the count check, and a mismatched array is already stored when the exception
        // is thrown.
        textWidth = textPaint.measureText(labels[0]);
        if (circleCount != labels.length) {
            throw new IllegalArgumentException("the count of small circle must be equal to the text array length !");
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Once laid out, the thumb moves to the new dot at once. No range check is made.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        if (thumbAnimator != null) {
            // Cancelling stops a running release animation from moving thumbX off the new dot
            // afterwards.
            thumbAnimator.cancel();
        }
        if (circleCenters != null) {
            thumbX = circleCenters[position];
        }
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Uses circleCenters from onSizeChanged, so the view must have been laid out before it draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        // startX can only grow: it takes the larger of the current margin and textWidth.
        startX = Math.max(textWidth, startX);
        linePaint.setColor(Color.parseColor("#19000000"));
        canvas.drawLine(startX, viewHeight / 2, viewWidth - startX, viewHeight / 2, linePaint);
        //绘制小圆点
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#8a000000"));
        for (int i = 0; i < circleCount; i++) {
            float currentX = circleCenters[i];
            // Dots have a fixed 1 dp radius; smallCircleRadius is not used for them.
            canvas.drawCircle(currentX, viewHeight / 2, DensityUtils.dpToPx(1), linePaint);
        }
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(ContextCompat.getColor(getContext(), AppColorResources.c5));
        canvas.drawCircle(thumbX, viewHeight / 2, circleRadius, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Only the horizontal distance decides a press: the touch must land within the
                // thumb radius plus touch slop of thumbX.
                isPressed = Math.abs(downX - thumbX) <= (circleRadius + touchSlop);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPressed) {
                    // Moves outside the track are ignored rather than clamped, so the thumb stays
                    // at its last in-range spot.
                    if (event.getX() >= startX && event.getX() <= (viewWidth - startX)) {
                        thumbX = event.getX();
                        // Counting half steps and rounding up gives the nearest dot: with startX
                        // 20 and stepWidth 100, x 170 is 3 half steps and index 2, while x 140 is
                        // 2 half steps and index 1.
                        int tmp = (int) ((event.getX() - startX) / (stepWidth / 2));
                        currentPosition = (tmp + 1) / 2;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isPressed) {
                    // Distance from the thumb to the selected dot. A thumb beyond the first or last
                    // dot reports the position without animating.
                    float upOffset = thumbX - startX - currentPosition * stepWidth;
                    // The last dot index comes from circleCount, so labels are not needed here.
                    if ((currentPosition == 0 && upOffset < 0) || (currentPosition == circleCount - 1 && upOffset > 0)) {
                        if (selectListener != null) {
                            selectListener.onSelect(currentPosition);
                        }
                        return true;
                    }

                    // ofFloat with one value runs from 0 to upOffset, and each frame subtracts
                    // that from the release point: thumbX 170 with target 120 gives upOffset 50,
                    // easing the thumb to 120 over 100 ms.
                    startThumbX = thumbX;
                    thumbAnimator = ValueAnimator.ofFloat(upOffset);
                    thumbAnimator.setInterpolator(new AccelerateInterpolator());
                    thumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float slideDistance = (float) animation.getAnimatedValue();
                            thumbX = startThumbX - slideDistance;
                            invalidate();
                        }
                    });
                    thumbAnimator.setDuration(100);
                    thumbAnimator.start();

                    // The listener is told at release, before the animation ends.
                    if (selectListener != null) {
                        selectListener.onSelect(currentPosition);
                    }
                }
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view, even when the down
        // missed the thumb.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        startX = Math.max(textWidth, startX);
        circleCenters = new float[circleCount];
        // For example, width 300, startX 20 and 4 dots give a step of 260 / 3, about 86.7, with
        // centres at 20, 106.7, 193.3 and 280.
        stepWidth = (viewWidth - startX * 2) / (circleCount - 1);
        for (int i = 0; i < circleCount; i++) {
            circleCenters[i] = i * stepWidth + startX;
        }
        // Every size change puts the thumb back on the current dot, dropping any drag offset; an
        // index of circleCount or more throws here.
        thumbX = circleCenters[currentPosition];
    }

    /**
     * When not EXACTLY, width defaults to 300 px and height to the thumb diameter plus two touch
     * slops, each capped by an AT_MOST limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //宽度
        int w;
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            w = widthSpecSize;
        } else {
            w = 300;
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                w = Math.min(widthSpecSize, w);
            }
        }

        //高度
        int h;
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            h = heightSpecSize;
        } else {
            h = (int) (circleRadius * 2 + touchSlop * 2);
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                h = Math.min(heightSpecSize, h);
            }
        }

        setMeasuredDimension(w, h);
    }

    public interface OnSelectListener {
        void onSelect(int currentPosition);
    }
}
