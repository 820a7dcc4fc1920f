/*
 * Stateless mapping step that turns a GovChannelListResult into its getAll value.
 * GovAreaChannelDataSource runs it after ModelDataFunc to get the channel list from the network
 * response.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovChannelListResult;

final class ChannelListAllFunc implements rx.functions.Func1 {

    private static final ChannelListAllFunc instance;

    static {
        instance = new ChannelListAllFunc();
    }

    private ChannelListAllFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((GovChannelListResult) o).getAll();
    }
}
