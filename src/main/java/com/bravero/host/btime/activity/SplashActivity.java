/*
 * Shows the launch screen. Until consent is recorded, a privacy dialog that cannot be cancelled
 * must be accepted first. Then, if a cached splash ad is configured and within its date range, the
 * ad fades in and a countdown runs once per second; otherwise the screen waits two seconds. The
 * countdown's completion or error, the no-ad delay and the skip button all lead to
 * scheduleJumpToMain, which opens MainActivity only while the activity is not paused; a tap on the
 * ad opens MainActivity directly. The helper classes read the package-private configPops and
 * paused fields.
 */
package com.bravero.host.btime.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bravero.bjtime.R;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.router.UrlOpener;
import common.utils.cache.AppConfigStore;
import common.utils.widget.base.BaseActivity;
import common.utils.location.ConfigManager;
import common.utils.model.news.ConfigPops;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import rx.Observable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

@ReportName(name = "闪屏页")
public class SplashActivity extends BaseActivity {
    
    /**
     * These views are looked up in setContentView and are null until then, so startSplashFlow and
     * showAdOrJump must run after the lookups.
     */
    private GlideImageView adImage;
    private View skipContainer;
    private TextView countDownText;

    /**
     * Null when getNextPop chose no ad, which sends showAdOrJump to the no-ad branch; the click
     * listeners and SplashUrlOpenAction read it too.
     */
    ConfigPops configPops;
    /**
     * Set true in onPause and false in onResume; SplashNotExpiredFunc reads it to hold back the
     * jump while the screen is not in the foreground.
     */
    boolean paused = false;

    private int tickCount = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActionLogger.logAppStart(getApplication(),"cold");
        // finish() only requests closing, so the loop and super.onCreate still run. Cleared weak
        // references yield null, and null is never an instance of MainActivity, so they are passed
        // over.
        List<WeakReference<Activity>> refs = ActivityTracker.getAliveActivityRefs();
        if (refs != null) {
        	for (int i=0;i<refs.size();i++) {
        		WeakReference<Activity> ref = refs.get(i);
        		if (ref.get() instanceof MainActivity) {
        			this.finish();
        		}
        	}
        }
        
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // requestWindowFeature must come before setContentView(int), or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        // The old config passed here is the one showAdOrJump saves after showing an ad, so each
        // launch's choice sees the previous one.
        configPops = ConfigManager.getNextPop(AppConfigStore.getKaipingConfig(), AppConfigStore.getKaipingConfigOld(), true);

        // The agree button in the privacy dialog writes 1; any other value shows the dialog first.
        int isFirstLaunch = AppConfigStore.getIsFirstLaunch();
        adImage = (GlideImageView)findViewById(R.id.iv_ad);
        skipContainer = findViewById(R.id.container_skip);
        countDownText = (TextView)findViewById(R.id.tv_count_down);
        TextView appNameText = (TextView)findViewById(R.id.text1);
        appNameText.getPaint().setFakeBoldText(true);
        TextView sloganText = (TextView)findViewById(R.id.text2);
        sloganText.getPaint().setFakeBoldText(true);

        if (isFirstLaunch == 1){
            startSplashFlow();
        }else {
            showPrivacyDialog();
        }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
     }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    private void startSplashFlow() {
        try {
            // A missing or unreadable font asset only leaves the default typeface; the flow
            // continues.
            Typeface type= Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
            countDownText.setTypeface(type);
        } catch (Exception e){
            e.printStackTrace();
        }

        // 点击处理
        skipContainer.setOnClickListener(SplashSkipClickListener.create(this));

        adImage.setOnClickListener(SplashAdClickListener.create(this));

        showAdOrJump();
    }


    /**
     * 隐私政策弹窗
     */
    private void showPrivacyDialog() {
        final View dialogView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
        setPrivacyText(contentText);
        contentText.setLineSpacing(2.0f,1.0f);
        // Disagree only shows a centered toast, and nothing dismisses the dialog.
        dialogView.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(SplashActivity.this, null, Toast.LENGTH_SHORT);
                toast.setText("需要获得你的同意才能继续使用晨光新闻提供的服务");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        // Without cancelling, back presses and outside taps cannot close the dialog, so agreeing
        // is the only way forward.
        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this).
                setView(dialogView).setCancelable(false).show();
        dialogView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consent is stored before the flow starts, so the next launch skips this dialog.
                AppConfigStore.setIsFirstLaunch(1);
                dialog.dismiss();
                startSplashFlow();
            }
        });

        // Fixes the dialog at 270 by 323 dp and clears the default window background, so only the
        // inflated layout is drawn.
        WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
        params.width = DensityUtils.dp2px(270f);
        params.height = DensityUtils.dp2px(323f);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Marks two fixed character ranges of the xieyi_content string as clickable and colored; if
     * that text is edited, the offsets must move with it, and text shorter than 83 characters
     * makes setSpan throw.
     */
    private void setPrivacyText(TextView tv) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(getString(R.string.xieyi_content));
        ClickableSpan clickYong = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlOpener.open(SplashActivity.this,"https://h5.newsapp.example/page/agreement"); //跳转到用户协议页面
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling but removes its underline; the color comes from a
                // separate ForegroundColorSpan on the same range.
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //不要下划线
            }
        };
        ClickableSpan clickYinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlOpener.open(SplashActivity.this,"https://h5.newsapp.example/page/privacy/");    //跳转到隐私协议页面

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //不要下划线
            }
        };
        spannable.setSpan(clickYong, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickYinsi, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
        ForegroundColorSpan colorYong = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        spannable.setSpan(colorYong, 69,75 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorYinsi = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        spannable.setSpan(colorYinsi, 77,83 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the color spans added after the first setText.
        tv.setText(spannable);
    }

    /**
     * Shows one less than the remaining value and nothing at 1 or below: values 6 down to 1
     * display 5, 4, 3, 2, 1, and the text stays at 1 for the last tick.
     */
    private void onCountdownTick(Long number) {
        tickCount++;

        if (number - 1 > 0) {
            countDownText.setText(String.valueOf(number - 1));
        }
    }

    // Lets the countdown callback reach the private tick handler
    static void deliverCountdownTick(SplashActivity activity, Long count) {
        activity.onCountdownTick(count);
    }

    private void showAdOrJump() {
        // An ad shows only when a config exists, its image URL is set, ConfigManager has a cache
        // path for that URL and isWithinDateRange accepts its start and end dates.
        if (configPops != null
                && !TextUtils.isEmpty(configPops.getImg_url())
                && !TextUtils.isEmpty(ConfigManager.getAdCachePath(configPops.getImg_url()))
                && ConfigManager.isWithinDateRange(configPops.getStart_date(), configPops.getEnd_date())) {
            adImage.setVisibility(View.VISIBLE);
            adImage.loadImage(configPops.getImg_url());

            skipContainer.setVisibility(View.VISIBLE);

            if (configPops != null) {
                ActionLogger.logPopsEvent(this, "splash_ad_show", configPops.getPops_id());
            }

            int count;
            try {
                // A null or non-integer time_length makes Integer.valueOf throw, and the countdown
                // falls back to 3.
                count = Integer.valueOf(configPops.getTime_length());
            } catch (Exception e) {
                count = 3;
                e.printStackTrace();
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(adImage, "alpha", 0f, 1f);
            animator.setDuration(300);
            animator.start();

            // The value is capped at 8, plus one because interval emits its first item at once.
            // With time_length 5, count is 6: items 0 to 5 arrive at 0 to 5 seconds and map to 6
            // down to 1, and completion calls scheduleJumpToMain. A time_length of 20 gives 9.
            // Errors also jump, and the chain ends on destroy.
            count = 1 + Math.min(count, 8);

            // 广告显示
            Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .take(count)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(CountdownTimeFunc.create(count))
                    .doOnCompleted(SplashRetryAction.create(this))
                    .compose(this.<Long>bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                    .subscribe(
                            SplashTickAction.create(this),
                            SplashFailureAction.create(this)
                    );

            // 记录上次看过的kaiping
            AppConfigStore.setKaipingConfigOld(new com.google.gson.Gson().toJson(configPops));

            ActionLogger.logActionField("app_covers_view", "id", configPops.getPops_id());
        } else {
            // 无广告显示
            Observable
                    .just(0)
                    .delay(2000, TimeUnit.MILLISECONDS)
                    .subscribe(
                            SplashCountdownAction.create(this),
                            SplashErrorLogAction.get()
                    );
        }
    }

    /**
     * Tries the jump at once and again after 500 ms on the main thread, taking the first attempt
     * made while not paused. If both attempts meet a pause, first() errors with
     * NoSuchElementException, which is only printed, and no jump happens.
     */
    final void scheduleJumpToMain() {
        Observable.merge(
                Observable.just(0),
                Observable.timer(500, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
        )
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .filter(SplashNotExpiredFunc.create(this))
        .first()
        .subscribe(
                SplashJumpAction.create(this),
                SplashJumpErrorLogAction.get()
        );
    }
}
