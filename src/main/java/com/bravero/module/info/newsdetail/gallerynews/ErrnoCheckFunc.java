/*
 * A shared RxJava filter predicate that lets a response model through only when its errno is zero
 * and drops every other response from the stream.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ErrnoCheckFunc implements Func1<ModelBase, Boolean> {
    private static final ErrnoCheckFunc instance = new ErrnoCheckFunc();

    private ErrnoCheckFunc() {
    }

    public static Func1<ModelBase, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(ModelBase model) {
        return model.getErrno() == 0;
    }
}
