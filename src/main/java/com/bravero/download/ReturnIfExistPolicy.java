package com.bravero.download;

import d.c.o;

final class ReturnIfExistPolicy implements o {

    private static final ReturnIfExistPolicy INSTANCE = new ReturnIfExistPolicy();

    private ReturnIfExistPolicy() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Processor for RETURN_IF_FILE_EXIST. True means execute skips the download.
        return DownloadTask.returnIfExist((DownloadTask)o);
    }
}
