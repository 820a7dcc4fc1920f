package com.bravero.module.live.fragment;

/**
 * A fragment that takes the back press first: onBackPressed returns true when it consumed it.
 */
public interface BackHandledFragment {
    boolean onBackPressed();
}
