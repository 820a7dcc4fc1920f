package com.bravero.download;

import d.c.o;

final class OverwritePolicy implements o {

    private static final OverwritePolicy INSTANCE = new OverwritePolicy();

    private OverwritePolicy() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Processor for OVERWRITE_IF_FILE_EXIST. It may delete the existing file first.
        return DownloadTask.overwriteExisting((DownloadTask)o);
    }
}
