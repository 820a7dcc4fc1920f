/*
 * Adapts MaterialUploadTask$2.toClientResult to an RxJava Func1 for use in operators such as map.
 * Any input that is not UploadIdData fails the cast with ClassCastException.
 */
package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless shared instance. Input must be UploadIdData for MaterialUploadTask$2.toClientResult.
 */
final class ClientResultFunc2 implements rx.functions.Func1 {

    private static final ClientResultFunc2 INSTANCE = new ClientResultFunc2();

    private ClientResultFunc2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return MaterialUploadTask$2.toClientResult((MaterialUploadTask.UploadIdData) data);
    }

}
