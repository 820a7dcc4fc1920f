/*
 * Rx map step in UserMediaDataSource that unwraps a ModelBase reply into its data; a null reply
 * throws NullPointerException.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class UserMediaModelDataFunc implements rx.functions.Func1 {

    private static final UserMediaModelDataFunc INSTANCE = new UserMediaModelDataFunc();

    private UserMediaModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
