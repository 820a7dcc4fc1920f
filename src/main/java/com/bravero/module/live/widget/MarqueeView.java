/*
 * Cycles a list of text notices inside a ViewAnimator, with one TextView per notice, animating
 * from each to the next on a timer. The constructor reads XML attributes once for interval,
 * animation duration, text size, color, single-line and gravity. startFlipping builds the views
 * and, for more than one notice, starts an Rx interval that calls showNext until stopFlipping or
 * the host activity's DESTROY event. The started flag makes repeated start or stop calls return
 * false. Clicking an item reports its index through OnItemClickListener.
 */
package com.bravero.module.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bravero.module.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * MarqueeView with animation while switching.
 */
public class MarqueeView extends ViewAnimator {
    private Context context;

    /**
     * True only when the XML sets mvAnimDuration; otherwise the animation resources keep their own
     * durations.
     */
    private boolean hasAnimDuration = false;
    /**
     * Delay in milliseconds between switches, also the delay before the first switch.
     */
    private int interval = 2000;
    private int animDuration = 500;
    /**
     * Held in sp, because createTextView passes it to setTextSize.
     */
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;
    private boolean singleLine = false;
    /**
     * Gravity type 1 in XML gives CENTER and type 2 gives right-aligned; 0 or any other value
     * keeps this default.
     */
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    private OnItemClickListener onItemClickListener;
    private List<? extends CharSequence> notices;
    /**
     * Becomes true on the first startFlipping even when the list is empty, so later starts return
     * false until stopFlipping resets it.
     */
    private boolean started = false;
    private rx.Subscription subscription;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        //noinspection ResourceType
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, so it is converted to sp for setTextSize.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = pxToSp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (gravityType) {
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }

        typedArray.recycle();
    }

    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to the nearest integer: 40px at scaledDensity 3 gives 13.33 + 0.5 =
        // 13.83, truncated to 13.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * If the view is already started, the new list is stored but no views are rebuilt, because
     * startFlipping returns false.
     */
    public void setNoticesAndStart(List<? extends CharSequence> notices) {
        setNotices(notices);
        startFlipping();
    }

    public boolean startFlipping() {
        if (!started) {
            started = true;
            // started is already true here, so an empty or null list leaves the view marked
            // started with no children.
            if (notices == null || notices.size() == 0) {
                return false;
            }

            // Old item views are dropped so each start builds exactly one view per current notice.
            removeAllViews();
            setupAnimations();

            for (int i = 0; i < notices.size(); i++) {
                final TextView textView = createTextView(notices.get(i), i);
                // The captured index lets each click report its own position rather than the
                // loop's final value.
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(finalI, textView);
                    }
                });
                addView(textView);
            }
            // A single notice is shown statically with no timer.
            if (notices.size() > 1) {
                startTimer();
            }
            return true;
        }
        return false;
    }

    public boolean stopFlipping() {
        if (started) {
            started = false;
            // Only the timer stops; the item views and current position stay.
            stopTimer();
            return true;
        }
        return false;
    }

    private void setupAnimations() {
        clearAnimation();

        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if (hasAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (hasAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    private void startTimer() {
        // The cast requires the context to be an RxAppCompatActivity, or a ClassCastException is
        // thrown. bindUntilEvent ends the ticks when that activity is destroyed.
        subscription = rx.Observable.interval(interval, TimeUnit.MILLISECONDS)
                .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getContext()).bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> showNext(), Throwable::printStackTrace);
    }

    private void stopTimer() {
        // Null when no timer was ever started, for example with one notice.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private TextView createTextView(CharSequence text, int position) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine(singleLine);
        // getPosition reads this tag back to give the index of the shown notice.
        tv.setTag(position);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public int getPosition() {
        // Requires a shown child, so it depends on startFlipping having added item views.
        return (int) getCurrentView().getTag();
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        // Stores the list reference only; the views change only on the next successful
        // startFlipping.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

}
