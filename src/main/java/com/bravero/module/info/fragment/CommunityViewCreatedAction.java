package com.bravero.module.info.fragment;

import d.c.b_2;

/**
 * Binds one fragment so that the no-argument a() reaches CommunityFragment.onCommunityViewCreated.
 */
final class CommunityViewCreatedAction implements b_2 {
    private final CommunityFragment fragment;

    private CommunityViewCreatedAction(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(CommunityFragment fragment) {
        return new CommunityViewCreatedAction(fragment);
    }

    @Override
    public void a() {
        CommunityFragment.onCommunityViewCreated(this.fragment);
    }

}
