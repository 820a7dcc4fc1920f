package com.bravero.module.info.template;

import android.net.Uri;

import d.c.o;

import java.io.File;

/**
 * 将文件路径转换为file slash 格式
 */
final class FileToUri implements o {
    private static final FileToUri INSTANCE = new FileToUri();

    private FileToUri() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        File file = (File) o;
        return Uri.fromFile(file).toString();
    }
}
