package com.bravero.module.info.template;

import d.c.o;

import java.io.File;

final class FileExistsCheck implements o {
    private static final FileExistsCheck INSTANCE = new FileExistsCheck();

    private FileExistsCheck() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        File file = (File) o;
        // True only when the shield page is already on disk.
        return file.exists();
    }
}
