/*
 * Maps a directory path to a File named AppConfig.shieldPageName inside it. Only the File object
 * is made; nothing is created on disk. loadCommonInfo passes each template's directory.
 */
package com.bravero.module.info.template;

import common.utils.config.AppConfig;

import rx.functions.Func1;

import java.io.File;

/**
 * 创建模板文件
 */
final class TemplateFileFactory implements Func1 {

    private static final TemplateFileFactory INSTANCE = new TemplateFileFactory();

    private TemplateFileFactory() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String dir = (String) o;

        return new File(dir, AppConfig.shieldPageName);
    }
}
