package com.bravero.module.live.switcher;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bravero.module.live.channelgroup.FragmentRouter;

/**
 * The fragment switcher under the names ContentLayout calls: register and switchTo are
 * FragmentRouter's registerModule and showFragment.
 */
public class FragmentSwitcher extends FragmentRouter {

    public FragmentSwitcher(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void register(String key, int containerId, String module, String page, Bundle args) {
        registerModule(key, containerId, module, page, args);
    }

    public void switchTo(String key, boolean allowStateLoss) {
        showFragment(key, allowStateLoss);
    }
}
