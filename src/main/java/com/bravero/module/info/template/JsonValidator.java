/*
 * Reads the whole file at the given path with FileUtil.readString and returns the text unparsed.
 * checkTemplateInfo passes it to NonEmptyText and then to DataLongParser, which does the parsing.
 */
package com.bravero.module.info.template;

import com.bravero.base_utilities.FileUtil;

import rx.functions.Func1;

/**
 * 读取文件内容, 返回json字符串
 */
final class JsonValidator implements Func1 {
    private static final JsonValidator INSTANCE = new JsonValidator();

    private JsonValidator() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String filePath = (String) o;
        return FileUtil.readString(filePath);
    }
}
