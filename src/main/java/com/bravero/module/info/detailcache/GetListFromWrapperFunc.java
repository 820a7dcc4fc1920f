/*
 * Shared stateless mapper that unwraps a response model into its getData() payload; in
 * fetchRemoteList it runs after the tips are copied and before the item list is extracted.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.ModelBase;

final class GetListFromWrapperFunc implements rx.functions.Func1 {
    private static final GetListFromWrapperFunc INSTANCE = new GetListFromWrapperFunc();

    private GetListFromWrapperFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return ((ModelBase) o1).getData();
    }
}
