/*
 * Stateless mapping step that unwraps a ChannelModel into whatever its getData returns. One
 * instance, created when the class loads, serves every caller.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.ChannelModel;

final class ChannelDataFunc implements rx.functions.Func1 {

    private static final ChannelDataFunc instance;

    static {
        instance = new ChannelDataFunc();
    }

    private ChannelDataFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((ChannelModel) o).getData();
    }
}
