/*
 * Button that disables itself, counts down whole seconds, then re-enables. startCountDown records
 * the start uptime and posts this button's ticker to a Handler shared by all buttons; each tick
 * recomputes the remaining seconds from elapsed uptime and reposts itself a second later until the
 * count reaches zero, when it sets the finished text and notifies the CountDownListener.
 */
package com.bravero.module.settings.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bravero.module.settings.R;

import java.lang.ref.WeakReference;

/**
 * 带倒计时功能的按钮
 */

public class CountDownButton extends Button {

    private CountDownListener listener;

    /**
     * Length of the current countdown in seconds; 60 unless startCountDown(int) sets another
     * value.
     */
    private int totalSeconds = 60;
    /**
     * Uptime in milliseconds when the countdown started; every tick measures from here.
     */
    private long startTime;

    /**
     * The handler is static and shared. Each button has its own ticker, which points at that
     * button, so each button counts down on its own.
     */
    private static Handler handler = new Handler();

    static class CountDownTicker implements Runnable {
        /**
         * Weak, so a pending tick does not keep a discarded button alive.
         */
        WeakReference<CountDownButton> buttonRef;

        @Override
        public void run() {
            CountDownButton btn = buttonRef.get();
            // When the button is gone or not visible, the tick does nothing and is not reposted,
            // so the countdown stops there.
            if (btn != null && btn.getVisibility() == View.VISIBLE)
                btn.tick();

        }
    }

    private CountDownTicker ticker = new CountDownTicker();

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Points this button's own ticker at it.
        ticker.buttonRef = new WeakReference<>(this);
    }

    public CountDownListener getOnCountDownFinishedListener() {
        return listener;
    }

    public void setOnCountDownListener(CountDownListener onCountDownListener) {
        listener = onCountDownListener;
    }

    private void tick() {
        long current = SystemClock.uptimeMillis();
        // Whole seconds elapsed, rounded down, e.g. 5400 ms after start gives 5, so a 60-second
        // count shows 55.
        long pass = (current - startTime) / 1000;
        if (totalSeconds - pass > 0) {
            String start = Long.toString(totalSeconds - pass);
            // Pads to two digits, e.g. 7 seconds left becomes "07".
            if ((totalSeconds - pass < 10))
                start = "0" + start;
            String end = getResources().getString(R.string.auth_code_reset);
            String total = start + end;
            setTextColor(getResources().getColor(R.color.btime_transparent_40percent));
            setText(total);
            // The remaining time comes from the clock, not a counter, so a late tick does not make
            // the count drift.
            handler.postDelayed(ticker, 1000);
        } else {
            // This default text is replaced by the listener's finished text when a listener is
            // set.
            setText(getResources().getString(R.string.send_auth_code));
            if (listener != null) {
                setText(listener.getFinishedText());
                listener.onCountDownFinished();
            }
            setTextColor(getResources().getColor(R.color.color1));
            setEnabled(true);
        }
    }

    public void startCountDown() {
        startCountDown(60);
    }

    public void startCountDown(int totalSecond) {
        // Drops any pending tick so a restart never runs two tick chains for the same button.
        handler.removeCallbacks(ticker);
        setEnabled(false);
        setTextColor(getResources().getColor(R.color.color4));
        this.totalSeconds = totalSecond;
        startTime = SystemClock.uptimeMillis();
        // The first tick runs right away and shows the full count.
        handler.post(ticker);
    }

    public void stopCountDown() {
        // Only stops ticking; the button stays disabled with its last text.
        handler.removeCallbacks(ticker);
    }

    public interface CountDownListener {
        CharSequence getFinishedText();

        void onCountDownFinished();
    }

}
