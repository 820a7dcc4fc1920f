/*
 * Hosts a single LiveShortVideoRecordingFragment in the R.id.eq container under a translucent,
 * coloured status bar. Visible fragments get the first chance at the back key before the activity
 * handles it.
 */
package com.qihoo.lianxian.activity.live;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.base.BaseActivity2;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.fragment.live.LiveShortVideoRecordingFragment;

public class LiveRecordShortVideoActivity extends BaseActivity2{
    @Override
    protected void setupContentView() {
        setContentView(R.layout.av);
    }

    @Override
    public View getContainerView() {
        return findViewById(R.id.eq);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusBarTranslucent(true);
        setStatusBarColor(getResources().getColor(R.color.ce));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.eq, LiveShortVideoRecordingFragment.instantiate(this, LiveShortVideoRecordingFragment.class.getName()))
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Every non-null, visible fragment must be a BaseFragment for the cast; the first whose
        // handleBackPressed returns true consumes the press, otherwise the default back handling
        // runs.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible() && ((BaseFragment) f).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
