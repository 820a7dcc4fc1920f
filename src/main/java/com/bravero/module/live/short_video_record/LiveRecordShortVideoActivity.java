/*
 * Hosts the short-video recording screen. After inflation it places a RecordFragment into the root
 * container, and it lets visible fragments handle the back key first.
 */
package com.bravero.module.live.short_video_record;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bravero.annotation.RouterExport;
import com.bravero.module.live.LiveResources;

import common.utils.widget.base.BaseActivity;
import common.utils.config.BaseFragment;

import java.util.List;

@RouterExport
public class LiveRecordShortVideoActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(LiveResources.layout.activity_record_short_video);
    }

    @Override
    public View getFitWindowView() {
        return findViewById(LiveResources.id.root);
    }


    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        // replace() swaps out whatever is already in root, so running this again leaves only one
        // RecordFragment there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(LiveResources.id.root,
                        RecordFragment.instantiate(this, RecordFragment.class.getName()))
                .commit();
    }

    @Override
    public void onBackPressed() {
        // 将返回键事件传递给可见的 Fragment
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // The first visible fragment that returns true consumes the event. Every visible
            // fragment must be a BaseFragment, or the cast throws.
            if (fragment != null && fragment.isVisible() && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        // Reached only when no visible fragment handled the key, so the default back behaviour
        // applies.
        super.onBackPressed();
    }
}
