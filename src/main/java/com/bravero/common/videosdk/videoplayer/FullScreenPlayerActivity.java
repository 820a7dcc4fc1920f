/*
 * Full-screen activity for the video player, started by launch with an orientation extra. The
 * static lifeCycleCallback gates launching: launch does nothing while a callback from an earlier
 * launch is still held. The callback is cleared when leaving through back or closeFullScreen.
 * onCreate sets up the fullscreen window, orientation, theme, immersive flags, brightness and
 * layout, then reports itself through onActivityCreated. onPause and onResume pause and resume the
 * shared LiveVideoPlayer, resuming only if it was playing when paused here.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.device.LelinkResults;

import common.utils.eventbus.QEventBus;
import common.utils.utils.ActivityUtil;

/**
 * 视频播放器的全屏Activity，可指定屏幕方向
 */
public class FullScreenPlayerActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {
    /**
     * Static so that launch can tell whether an earlier full-screen session is still open.
     */
    private static FullScreenLifeCycleCallback lifeCycleCallback;
    /**
     * Set when leaving, so that onPause does not pause the player on the way out.
     */
    private boolean isClosing = false;
    private boolean wasPlayingBeforePause = false;

    public static void launch(Activity context, int orientation, FullScreenLifeCycleCallback lifeCycleCallback) {
        // Ignored while a callback from an earlier launch is still held.
        if (FullScreenPlayerActivity.lifeCycleCallback == null) {

            FullScreenPlayerActivity.lifeCycleCallback = lifeCycleCallback;
            Intent intent = new Intent(context, FullScreenPlayerActivity.class);
            intent.putExtra("orientation", orientation);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing matching
            // PendingIntent, so the newest orientation is used.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    public interface FullScreenLifeCycleCallback {
        void onActivityCreated(FullScreenPlayerActivity mActivity);

        void onActivityDestroyed(FullScreenPlayerActivity mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 获取屏幕方向设置
        if (getIntent() != null) {
            // A missing extra gives -1, which is SCREEN_ORIENTATION_UNSPECIFIED.
            int orientation = getIntent().getIntExtra("orientation", -1);
            setRequestedOrientation(orientation);
        }
        // 设置主题
        setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        // 隐藏状态栏并使用沉浸模式
        if (!ActivityUtil.isInFullScreenMode(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // These system UI flags need API 16 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int flag = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }
        //修改屏幕亮度
        VolumeBrightnessGesture.getInstance().getBrightness(this, true);
        setContentView(ResourceIds.LayoutIds.activity_full_screen_player);
        if (lifeCycleCallback != null) {
            // Called after setContentView so that the callback can reach the player view through
            // getVideoPlayerView.
            lifeCycleCallback.onActivityCreated(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isClosing) {
            // Records whether playback was running, so that onResume resumes only what this pause
            // stopped.
            wasPlayingBeforePause = !LiveVideoPlayer.getInstance().isPaused();
            if (!LiveVideoPlayer.getInstance().isPaused()) {
                LiveVideoPlayer.getInstance().pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wasPlayingBeforePause starts false, so the first resume leaves the player alone, and a
        // video the user paused before onPause stays paused.
        if (LiveVideoPlayer.getInstance().isPaused() && wasPlayingBeforePause) {
            LiveVideoPlayer.getInstance().resume();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the closing flag, the single callback and its
        // reset follow, so that launch works again.
        super.onBackPressed();
        isClosing = true;
        // Because the field is cleared here, closeFullScreen's call into this method finds null
        // and does not notify twice.
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onActivityDestroyed(this);
            lifeCycleCallback = null;
        }
        if (isXiaomiDevice()) {//小米设备退出时手动恢复竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        finish();
    }

    /**
     * 关闭全屏模式
     */
    public void closeFullScreen() {
        isClosing = true;
        // Posts a LelinkResults.SearchStart event on the shared event bus before closing.
        QEventBus.getEventBus().post(new LelinkResults.SearchStart());
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onActivityDestroyed(this);
            lifeCycleCallback = null;
        }
        // Finishes through onBackPressed, which skips the callback since it was just cleared.
        this.onBackPressed();
    }

    /**
     * 获取全屏页面的播放器视图
     *
     * @return 视频播放组件
     */
    public VideoPlayerView getVideoPlayerView() {
        return (VideoPlayerView) findViewById(ResourceIds.WidgetIds.video_player_view);
    }

    /**
     * 判断是否为小米设备
     *
     * @return 是否是小米设备
     */
    public boolean isXiaomiDevice() {
        // Compares Build.MANUFACTURER case-insensitively with a fixed name; a null manufacturer
        // yields false.
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        } else {
            return false;
        }
    }

}
