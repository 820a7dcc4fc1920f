package common.utils.widget.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import common.utils.eventbus.QEventBus;

/**
 * Base of the app's screens. onCreate runs onPreInflation, setContentView (the screen inflates its
 * layout and binds its views there), setStatusBar and onPostInflation in turn. The lifecycle binding
 * (bindUntilEvent, bindToLifecycle) comes from RxAppCompatActivity. Each activity result is also
 * posted, as an ActivityResultEvent, on the bus named after the screen's class.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /** Seconds the app's screens have been in the foreground, added up as they pause. */
    public static long sAppForgroundDuration;
    /** When a screen last resumed, in seconds. */
    public static long sAppResumeTimeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInflation();
        setContentView();
        setStatusBar();
        onPostInflation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sAppResumeTimeStamp = System.currentTimeMillis() / 1000L;
    }

    @Override
    protected void onPause() {
        super.onPause();
        sAppForgroundDuration += System.currentTimeMillis() / 1000L - sAppResumeTimeStamp;
    }

    /** Runs before the layout is set. */
    protected void onPreInflation() {
    }

    /** Sets the screen's layout and binds its views. */
    protected abstract void setContentView();

    /** Runs after the layout is set and bound. */
    protected void onPostInflation() {
    }

    /** Whether the screen may be closed by a swipe from its edge. */
    protected boolean isSupportSwipeBack() {
        return true;
    }

    /** The view that is laid out below the status bar, or null. */
    public View getFitWindowView() {
        return null;
    }

    /** Fits the screen's getFitWindowView below the status bar. */
    protected void setStatusBar() {
        View fitWindowView = getFitWindowView();
        if (fitWindowView != null) {
            fitWindowView.setFitsSystemWindows(true);
        }
    }

    /** Opens the screen of the class. */
    public void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QEventBus.getEventBus(getClass().getName()).post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /** An activity result of the screen. */
    public static class ActivityResultEvent {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
