/*
 * Writes a JSON string's bytes to the info.json path that TemplateManager derives from the
 * context, and returns whatever FileUtil.writeBytes returns. prepareTemplate emits that value as
 * its Boolean outcome after a verified download.
 */
package com.bravero.module.info.template;

import android.content.Context;

import com.bravero.base_utilities.FileUtil;

import rx.functions.Func1;

import java.io.File;

/**
 * 写文件
 */
final class FileWriter2 implements Func1 {
    private final TemplateManager manager;
    private final Context context;

    private FileWriter2(TemplateManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static Func1 create(TemplateManager manager, Context context) {
        return new FileWriter2(manager, context);
    }

    @Override
    public Object call(Object o) {
        String jsonStr = (String) o;
        return FileUtil.writeBytes(jsonStr.getBytes(), new File(manager.getInfoJsonPath(context)));
    }
}
