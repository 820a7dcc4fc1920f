/*
 * Button that counts down seconds after a code request. startCountDownFrom disables it, records
 * the start time and posts tickRunnable. Each tick recomputes the remaining time from the uptime
 * clock and posts itself again a second later. When time runs out, the button is re-enabled and
 * shows the listener's finished text.
 */
package com.qihoo.lianxian.view.user;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bravero.bjtime.R;

public class CountDownButton extends Button {
    /**
     * Replaced on every start; startCountDown uses 60.
     */
    private int totalSeconds = 60;

    private CountDownListener finishListener;

    public interface CountDownListener {
        CharSequence getFinishedText();

        void onCountDownFinished();
    }

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownListener getOnCountDownFinishedListener() {
        return finishListener;
    }

    public void setOnCountDownListener(CountDownListener listener) {
        this.finishListener = listener;
    }

    private long startTime;

    private void tick() {
        final long seconds =
                ((SystemClock.uptimeMillis() - startTime) / 1000);
        final long remaining = (totalSeconds - seconds);
        if (remaining >= 0) {
            String secondsRemaining = Long.toString(remaining);
            // Pads single digits to two, so 9 shows as 09.
            if ((totalSeconds - seconds) < 10) {
                secondsRemaining = "0" + secondsRemaining;
            }
            setText(getResources().getString(R.string.al) + secondsRemaining);
            postDelayed(tickRunnable, 1000);
        } else {
            // The finished text comes from the listener when one is set; otherwise only the
            // R.string.al label is shown, without a number.
            if (finishListener != null) {
                setText(finishListener.getFinishedText());
                finishListener.onCountDownFinished();
            } else {
                setText(getResources().getString(R.string.al));
            }
            setTextColor(getResources().getColor(R.color.a7));
            setEnabled(true);
        }
    }


    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick while the button is not VISIBLE neither updates nor posts again, so the
            // countdown stops there until it is started again.
            if (getVisibility() == View.VISIBLE) {
                tick();
            }
        }
    };

    public void startCountDown() {
        startCountDownFrom(60);
    }

    public void startCountDownFrom(int from) {
        // Drops any pending tick, so a restart never runs two chains of ticks at once.
        removeCallbacks(tickRunnable);
        setEnabled(false);
        setTextColor(getResources().getColor(R.color.ae));
        totalSeconds = from;

        startTime = SystemClock.uptimeMillis();
        // post runs the first tick on the UI thread, which shows the full count right away.
        post(tickRunnable);
    }




}
