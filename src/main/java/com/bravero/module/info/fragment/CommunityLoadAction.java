package com.bravero.module.info.fragment;

import d.c.b_2;

/**
 * Binds one fragment so that the no-argument a() reaches CommunityFragment.onCommunityLoad.
 */
final class CommunityLoadAction implements b_2 {
    private final CommunityFragment fragment;

    private CommunityLoadAction(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(CommunityFragment fragment) {
        return new CommunityLoadAction(fragment);
    }

    @Override
    public void a() {
        CommunityFragment.onCommunityLoad(this.fragment);
    }

}
