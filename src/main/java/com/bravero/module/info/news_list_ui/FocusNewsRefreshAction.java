/*
 * Rx callback that asks the held focus fragment to refresh its header each time it fires. The
 * emitted value is ignored.
 */
package com.bravero.module.info.news_list_ui;

final class FocusNewsRefreshAction implements rx.functions.Action1 {
    /**
     * Held strongly for as long as this action is referenced.
     */
    private final FocusNewsFragment fragment;

    private FocusNewsRefreshAction(FocusNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FocusNewsFragment fragment) {
        return new FocusNewsRefreshAction(fragment);
    }

    @Override
    public void call(Object s) {
        fragment.refreshHeader();
    }
}
