/*
 * Shows a splash screen that can display an ad, then opens either the channel chooser or the main
 * screen. initViews sets up the window and layout, binds the views, initializes AdManager and
 * hands it three callbacks: showAd, updateCountDown and startCountDown. Skip clicks also call
 * startCountDown. That path reaches jumpToNext only while the paused flag, kept by onPause and
 * onResume, is false.
 */
package com.qihoo.lianxian.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bumptech.glide.Glide;
import com.qihoo.lianxian.common.AppInfo;
import com.qihoo.lianxian.base.ActivityStack;
import com.qihoo.lianxian.base.BaseActivity;
import com.qihoo.lianxian.manager.AdManager;
import com.qihoo.lianxian.model.SplashAdModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.ka)
    ImageView iv_brand;

    @Bind(R.id.kb)
    ImageView iv_ad;

    @Bind(R.id.kc)
    View container_skip;

    @Bind(R.id.kd)
    TextView tv_count_down;

    private boolean paused = false;

    private AdManager adManager = AdManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If a MainActivity is still alive in the stack, this splash closes itself. The loop does
        // not stop at the first match, so finish() can run more than once, and super.onCreate
        // still runs afterwards.
        List<WeakReference<Activity>> activities = ActivityStack.getActivities();
        if (activities != null) {
            for (int p = 0; p < activities.size(); p++) {
                if (activities.get(p).get() instanceof MainActivity) {
                    finish();
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.b3);

        // Binding must follow setContentView so the required views already exist.
        ButterKnife.bind(this);
        // Paired with adManager.destroy in onDestroy.
        adManager.init();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four view fields that were bound in initViews.
        ButterKnife.unbind(this);
        adManager.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by isNotPaused to hold back navigation between onPause and onResume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    private void setupViews() {
        try {
            // A missing or unreadable font asset is only logged, and the countdown keeps its
            // default typeface.
            tv_count_down.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/digital.ttf"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        container_skip.setOnClickListener(this::onSkipClick);
        iv_ad.setOnClickListener(this::onAdClick);

        // Passes showAd, which receives the ad model, updateCountDown, which receives a count, and
        // startCountDown, which leaves the screen.
        adManager.load(
                this::showAd,
                this::updateCountDown,
                this::startCountDown
        );
    }

    private void onSkipClick(View view) {
        startCountDown();
    }

    private void onAdClick(View view) {
        adManager.openAd(this);
    }

    private void updateCountDown(Long count) {
        // Shows one less than the given count, and only while that is positive. For example, 3
        // displays "2", while 1 leaves the previous text in place.
        if (count - 1 > 0) {
            tv_count_down.setText(String.valueOf(count - 1));
        }
    }

    private void showAd(SplashAdModel ret) {
        // The skip control is only ever made visible, never hidden, so it stays as the layout left
        // it unless can_skip is true.
        if (ret.can_skip) {
            container_skip.setVisibility(View.VISIBLE);
        }
        // A full-screen ad hides the brand image; otherwise both images are shown.
        iv_brand.setVisibility(ret.is_full ? View.GONE : View.VISIBLE);
        iv_ad.setVisibility(View.VISIBLE);

        Glide.with(this)
                .a(AdManager.getImageSource(ret.image))
                .a()
                .d()
                .a(iv_ad);

        // Fades the ad view from transparent to opaque over 300 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(iv_ad, "alpha", 0, 1);
        fadeIn.setDuration(300);
        fadeIn.start();
    }

    // Moves on to the next screen once the activity is in the foreground.
    final void startCountDown() {
        // Each emitted value must pass isNotPaused before jumpToNext runs, and errors are only
        // printed.
        f.c_2.b(f.c_2.a(Integer.valueOf(0)), f.c_2.a(50L, TimeUnit.MILLISECONDS, f.a.b.a_2.a()))
                .a(a(com.i.a.a_2.DESTROY))
                .b(this::isNotPaused)
                .f()
                .a(
                        this::jumpToNext,
                        Throwable::printStackTrace
                );
    }

    private void jumpToNext(Number count) {
        // The emitted count is ignored, and AppInfo decides whether the channel chooser comes
        // before the main screen.
        if (AppInfo.shouldChooseChannel()) {
            startActivity(new Intent(SplashActivity.this, ChannelFirstChooseActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        SplashActivity.this.finish();
        // Replaces the default transition with the platform fade-in and fade-out animations.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private Boolean isNotPaused(Number count) {
        return !paused;
    }
}
