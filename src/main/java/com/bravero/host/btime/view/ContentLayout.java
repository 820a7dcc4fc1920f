/*
 * View that hosts the main tabs as fragments inside its own inflated layout. initView inflates
 * content_layout, builds a FragmentSwitcher on the host activity's support FragmentManager,
 * registers the HOME, LOCAL and USER tabs, and selects HOME. selectTab posts a TabSwitchEvent
 * before each switch. onBackPressed forwards the press to the current fragment only when it is a
 * BackHandledFragment.
 */
package com.bravero.host.btime.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bravero.bjtime.R;
import com.bravero.module.live.fragment.BackHandledFragment;
import com.bravero.module.live.switcher.FragmentSwitcher;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.event.tab.TabSwitchEvent;

public class ContentLayout extends RelativeLayout {

    FragmentSwitcher fragmentSwitcher;

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.content_layout, this);
        // The context must itself be a FragmentActivity; a wrapper context around one fails this
        // instanceof check and throws.
        if(!(getContext() instanceof FragmentActivity)) {
            throw new RuntimeException("Activity should be FragmentActivity");
        }
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        fragmentSwitcher = new FragmentSwitcher(fm);
        registerTabs();
        selectTab("HOME");
    }

    /**
     * All three tabs use the same container, R.id.contentLayout.
     */
    private void registerTabs() {
        if(fragmentSwitcher != null) {
            fragmentSwitcher.register("HOME", R.id.contentLayout, "info","home", null);
            fragmentSwitcher.register("LOCAL", R.id.contentLayout, "info","gov", null);
            fragmentSwitcher.register("USER", R.id.contentLayout, "wemedia","main", null);
        }
    }

    public void selectTab(String key) {
        if(fragmentSwitcher != null) {
            // The event is posted on every call, including one whose key names the tab already
            // shown.
            QEventBus.getEventBus().post(new TabSwitchEvent());
            fragmentSwitcher.switchTo(key, false);
        }

    }

    /**
     * Returns false when there is no current fragment or it does not consume the press, so the
     * caller can apply its own default handling.
     */
    public boolean onBackPressed() {
        boolean ret = false;
        if(getCurrentFragment() instanceof BackHandledFragment) {
            ret = ((BackHandledFragment) getCurrentFragment()).onBackPressed();
        }
        return ret;
    }

    public Fragment getCurrentFragment() {
        return fragmentSwitcher == null ? null : fragmentSwitcher.getCurrentFragment();
    }

}
