/*
 * Forwards each value emitted to this RxJava Action1, cast to ModelBase, to
 * TwentyFourHourHotFragment.onNewsLoaded along with the fragment captured at creation. A new
 * instance is made for each fragment.
 */
package com.bravero.module.info.news_list_ui;

import common.utils.model.ModelBase;

final class TwentyFourHourNewsCallback implements rx.functions.Action1 {
    private final TwentyFourHourHotFragment fragment;

    private TwentyFourHourNewsCallback(TwentyFourHourHotFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TwentyFourHourHotFragment fragment) {
        return new TwentyFourHourNewsCallback(fragment);
    }

    @Override
    public void call(Object response) {
        TwentyFourHourHotFragment.onNewsLoaded(fragment, (ModelBase) response);
    }
}
