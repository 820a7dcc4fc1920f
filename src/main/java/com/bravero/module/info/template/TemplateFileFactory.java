package com.bravero.module.info.template;

import common.utils.config.AppConfig;

import d.c.o;

import java.io.File;

/**
 * 创建模板文件
 */
final class TemplateFileFactory implements o {

    private static final TemplateFileFactory INSTANCE = new TemplateFileFactory();

    private TemplateFileFactory() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String dir = (String) o;

        // The shield page file name is fixed by AppConfig.shieldPageName inside the given template
        // directory.
        return new File(dir, AppConfig.shieldPageName);
    }
}
