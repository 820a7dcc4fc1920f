/*
 * Shared, stateless step of the collected-status query: each ModelBase is turned into whatever
 * SwipeNewsDetailActivity.isCollectedQuerySucceeded returns, and input of another type fails the
 * cast before that method runs.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Stateless shared mapper; input must be ModelBase, converted by isCollectedQuerySucceeded.
 */
final class IsCollectedMapper implements rx.functions.Func1 {
    private static final IsCollectedMapper INSTANCE = new IsCollectedMapper();

    private IsCollectedMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.isCollectedQuerySucceeded((ModelBase) o);
    }
}
