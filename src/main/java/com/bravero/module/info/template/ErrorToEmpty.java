/*
 * Logs a Throwable through Logger2 and returns an empty string. loadCommonPath then ends with an
 * empty address, which loadTemplate's NonEmptyFilter drops.
 */
package com.bravero.module.info.template;

import com.bravero.logger.Logger2;

import rx.functions.Func1;

/**
 * 如果发生异常，返回空字符串
 */
final class ErrorToEmpty implements Func1 {
    private static final ErrorToEmpty INSTANCE = new ErrorToEmpty();

    private ErrorToEmpty() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        Logger2.logThrowable((Throwable) o);
        return "";
    }
}
