package com.bravero.module.live.channelgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bravero.router.UrlOpener;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the fragments registered under keys in their containers: each fragment is made through
 * the router by its (module, page) name the first time its key is shown, then hidden and shown again.
 */
public class FragmentRouter {
    private final FragmentManager fragmentManager;
    private final Map<String, Entry> entries = new HashMap<>();
    private String currentKey;

    public FragmentRouter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void registerModule(String key, int containerId, String module, String page, Bundle args) {
        entries.put(key, new Entry(containerId, module, page, args));
    }

    /**
     * Shows the fragment of the key and hides the one shown before; allowStateLoss commits the
     * change even after the activity saved its state, as does a switch while the activity is stopped
     * (a tab link under another screen). The key and the fragment count as shown once committed.
     */
    public void showFragment(String key, boolean allowStateLoss) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Entry current = currentKey != null ? entries.get(currentKey) : null;
        if (current != null && current != entry && current.fragment != null) {
            transaction.hide(current.fragment);
        }
        Fragment fragment = entry.fragment;
        if (fragment == null) {
            Fragment existing = fragmentManager.findFragmentByTag(key);
            fragment = existing != null ? existing
                    : UrlOpener.getFragment(null, entry.module, entry.page, entry.args);
            if (fragment == null) {
                return;
            }
            if (existing == null) {
                transaction.add(entry.containerId, fragment, key);
            } else {
                transaction.show(fragment);
            }
        } else {
            transaction.show(fragment);
        }
        if (allowStateLoss || fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        entry.fragment = fragment;
        currentKey = key;
    }

    public Fragment getCurrentFragment() {
        Entry entry = currentKey != null ? entries.get(currentKey) : null;
        return entry != null ? entry.fragment : null;
    }

    private static final class Entry {
        final int containerId;
        final String module;
        final String page;
        final Bundle args;
        Fragment fragment;

        Entry(int containerId, String module, String page, Bundle args) {
            this.containerId = containerId;
            this.module = module;
            this.page = page;
            this.args = args;
        }
    }
}
