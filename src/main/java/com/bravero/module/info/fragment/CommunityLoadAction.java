/*
 * Wraps CommunityFragment.onCommunityLoad as an rx Action0; create builds a new instance for each
 * call, and the action keeps a strong reference to its fragment for as long as it is held.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches CommunityFragment.onCommunityLoad.
 */
final class CommunityLoadAction implements Action0 {
    private final CommunityFragment fragment;

    private CommunityLoadAction(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(CommunityFragment fragment) {
        return new CommunityLoadAction(fragment);
    }

    @Override
    public void call() {
        CommunityFragment.onCommunityLoad(this.fragment);
    }

}
