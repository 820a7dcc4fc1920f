package com.bravero.module.info.fragment;

import d.c.b_2;

/**
 * Binds one fragment so that the no-argument a() reaches GovFragment.onGovDeferred0.
 */
final class GovDeferredAction0 implements b_2 {
    private final GovFragment fragment;

    private GovDeferredAction0(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(GovFragment fragment) {
        return new GovDeferredAction0(fragment);
    }

    @Override
    public void a() {
        GovFragment.onGovDeferred0(this.fragment);
    }

}
