/*
 * Shared stateless Action1 that passes each emitted ModelBase to the static
 * CommentListFragment.handleResult. It captures no fragment, so one instance serves every
 * subscription.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class RouterOpenAction implements Action1 {
    private static final RouterOpenAction instance = new RouterOpenAction();
    private RouterOpenAction(){}

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object model) {
        CommentListFragment.handleResult((ModelBase) model);
    }
}
