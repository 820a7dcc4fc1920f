/*
 * Converts a File to its file-scheme URI string with Uri.fromFile. loadCommonInfo emits this
 * string as the page address once the file exists.
 */
package com.bravero.module.info.template;

import android.net.Uri;

import rx.functions.Func1;

import java.io.File;

/**
 * 将文件路径转换为file slash 格式
 */
final class FileToUri implements Func1 {
    private static final FileToUri INSTANCE = new FileToUri();

    private FileToUri() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        File file = (File) o;
        return Uri.fromFile(file).toString();
    }
}
