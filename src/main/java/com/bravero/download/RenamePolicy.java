/*
 * Singleton behind RENAME_IF_FILE_EXIST. It casts its argument and returns renameExisting's
 * result, which may change the task's filePath first.
 */
package com.bravero.download;

import rx.functions.Func1;

final class RenamePolicy implements Func1 {

    private static final RenamePolicy INSTANCE = new RenamePolicy();

    private RenamePolicy() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DownloadTask.renameExisting((DownloadTask)o);
    }
}
