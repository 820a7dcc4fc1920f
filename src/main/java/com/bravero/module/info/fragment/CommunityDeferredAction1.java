package com.bravero.module.info.fragment;

import d.c.b_2;

/**
 * Binds one fragment so that the no-argument a() reaches CommunityFragment.onCommunityDeferred1.
 */
final class CommunityDeferredAction1 implements b_2 {
    private final CommunityFragment fragment;

    private CommunityDeferredAction1(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(CommunityFragment fragment) {
        return new CommunityDeferredAction1(fragment);
    }

    @Override
    public void a() {
        CommunityFragment.onCommunityDeferred1(this.fragment);
    }

}
