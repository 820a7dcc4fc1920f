package common.utils.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows a list of one-line texts one at a time, moving to the next every INTERVAL_MS while it runs;
 * a tap on a text goes to the OnItemClickListener with its position.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final long INTERVAL_MS = 3000;

    private final List<String> notices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Subscription ticker;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the texts from the first; the marquee does not move until startMarquee. */
    public void setNotices(List<String> texts) {
        stopMarquee();
        notices.clear();
        if (texts != null) {
            notices.addAll(texts);
        }
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(notices.get(i));
            textView.setOnClickListener(MarqueeClickListener.create(this, i, textView));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the texts and starts moving. */
    public void setTitles(List<String> texts) {
        start(texts);
    }

    /** Shows the texts and starts moving. */
    public void start(List<String> texts) {
        setNotices(texts);
        startMarquee();
    }

    /** Starts moving to the next text every INTERVAL_MS (with two texts or more). */
    public void startMarquee() {
        stopMarquee();
        if (getChildCount() > 1) {
            ticker = Observable.interval(INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MarqueeActionListener.create(this));
        }
    }

    public void stopMarquee() {
        if (ticker != null) {
            ticker.unsubscribe();
            ticker = null;
        }
    }

    public void stop() {
        stopMarquee();
    }

    /** The position of the text shown. */
    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMarquee();
        super.onDetachedFromWindow();
    }

    static void onTextClick(MarqueeView marquee, int index, TextView textView, View view) {
        if (marquee.onItemClickListener != null) {
            marquee.onItemClickListener.onItemClick(index, textView);
        }
    }

    static void onTick(MarqueeView marquee, Long tick) {
        marquee.showNext();
    }
}
