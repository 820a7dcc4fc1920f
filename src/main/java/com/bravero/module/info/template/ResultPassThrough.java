/*
 * Casts its argument to Boolean and returns it. prepareTemplate filters with it, so no info.json
 * step runs after a failed download.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

/**
 * 转换下载结果，true=下载成功, false=下载失败
 */
final class ResultPassThrough implements Func1 {
    private static final ResultPassThrough INSTANCE = new ResultPassThrough();

    private ResultPassThrough() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Boolean) o;
    }
}
