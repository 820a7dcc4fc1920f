/*
 * Filter predicate that reports whether a File exists. In loadCommonInfo it lets a template page
 * through only when the page is already on disk.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

import java.io.File;

final class FileExistsCheck implements Func1 {
    private static final FileExistsCheck INSTANCE = new FileExistsCheck();

    private FileExistsCheck() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        File file = (File) o;
        return file.exists();
    }
}
