/*
 * Singleton behind OVERWRITE_IF_FILE_EXIST. It casts its argument to DownloadTask and returns
 * overwriteExisting's result, where true means no download happens.
 */
package com.bravero.download;

import rx.functions.Func1;

final class OverwritePolicy implements Func1 {

    private static final OverwritePolicy INSTANCE = new OverwritePolicy();

    private OverwritePolicy() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DownloadTask.overwriteExisting((DownloadTask)o);
    }
}
