package com.bravero.download;

import d.c.o;

final class RenamePolicy implements o {

    private static final RenamePolicy INSTANCE = new RenamePolicy();

    private RenamePolicy() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Processor for RENAME_IF_FILE_EXIST. It may change the task's filePath.
        return DownloadTask.renameExisting((DownloadTask)o);
    }
}
