/*
 * Error hook on each task's stream in TransmitQueue.subscribe. It prints anything TaskCallable or
 * execute throws and leaves the task's status unchanged.
 */
package com.bravero.transmit;

import rx.functions.Action1;

/**
 * 文件传输错误日志打印
 * <p/>
 * 单例模式
 *
 */
final class ErrorPrinter implements Action1 {

    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {

    }

    public static Action1 getInstance() {
        return ErrorPrinter.INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
