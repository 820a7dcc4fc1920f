/*
 * An Action1 that holds a HomeFragment and passes each emitted value, cast to Config, to
 * HomeFragment._lambda$updateConfig$5 together with that fragment. A value of another type fails
 * the cast.
 */
package com.bravero.module.info.fragment;

import common.utils.model.news.Config;

import rx.functions.Action1;

final class HomeConfigCallback implements Action1 {

    private final HomeFragment fragment;

    private HomeConfigCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HomeFragment fragment) {
        return new HomeConfigCallback(fragment);
    }

    @Override
    public void call(Object config) {
        HomeFragment._lambda$updateConfig$5(fragment, (Config) config);
    }

}
