/*
 * Stateless shared Action0 that calls the static NewsJsBridge.onTopicClick when run. A single
 * instance serves all callers.
 */
package com.bravero.module.info.newsdetail;

final class SingletonUnitAction implements rx.functions.Action0 {
    private static final SingletonUnitAction INSTANCE = new SingletonUnitAction();

    private SingletonUnitAction() {
    }

    public static rx.functions.Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        NewsJsBridge.onTopicClick();
    }
}
