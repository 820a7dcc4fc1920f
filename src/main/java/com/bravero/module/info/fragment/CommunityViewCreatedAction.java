/*
 * Wraps CommunityFragment.onCommunityViewCreated as an rx Action0 that takes no argument; the
 * fragment comes from create, stays fixed in a final field, and stays reachable while the action
 * is held.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches
 * CommunityFragment.onCommunityViewCreated.
 */
final class CommunityViewCreatedAction implements Action0 {
    private final CommunityFragment fragment;

    private CommunityViewCreatedAction(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(CommunityFragment fragment) {
        return new CommunityViewCreatedAction(fragment);
    }

    @Override
    public void call() {
        CommunityFragment.onCommunityViewCreated(this.fragment);
    }

}
