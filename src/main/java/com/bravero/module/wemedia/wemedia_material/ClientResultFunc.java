/*
 * Adapts MaterialUploadTask$1.toClientResult to an RxJava Func1 so it can be passed to operators
 * such as map. Any input that is not UploadIdData fails the cast with ClassCastException.
 */
package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless shared instance. Input must be UploadIdData for MaterialUploadTask$1.toClientResult.
 */
final class ClientResultFunc implements rx.functions.Func1 {

    private static final ClientResultFunc INSTANCE = new ClientResultFunc();

    private ClientResultFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return MaterialUploadTask$1.toClientResult((MaterialUploadTask.UploadIdData) data);
    }

}
