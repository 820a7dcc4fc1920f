/*
 * Singleton behind RETURN_IF_FILE_EXIST. It casts its argument and returns returnIfExist's result,
 * where true means an existing file or a failure ends the task.
 */
package com.bravero.download;

import rx.functions.Func1;

final class ReturnIfExistPolicy implements Func1 {

    private static final ReturnIfExistPolicy INSTANCE = new ReturnIfExistPolicy();

    private ReturnIfExistPolicy() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DownloadTask.returnIfExist((DownloadTask)o);
    }
}
