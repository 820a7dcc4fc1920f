package com.bravero.module.info.fragment;

import d.c.b_2;

/**
 * Binds one fragment so that the no-argument a() reaches GovFragment.onGovViewCreated.
 */
final class GovViewCreatedAction implements b_2 {
    private final GovFragment fragment;

    private GovViewCreatedAction(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(GovFragment fragment) {
        return new GovViewCreatedAction(fragment);
    }

    @Override
    public void a() {
        GovFragment.onGovViewCreated(this.fragment);
    }

}
