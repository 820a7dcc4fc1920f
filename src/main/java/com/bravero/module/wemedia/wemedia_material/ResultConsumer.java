/*
 * Stateless Action1 whose single shared instance forwards every emitted item to
 * MaterialUploadTask.onResult unchanged and without a cast.
 */
package com.bravero.module.wemedia.wemedia_material;

final class ResultConsumer implements rx.functions.Action1 {

    private static final ResultConsumer INSTANCE = new ResultConsumer();

    private ResultConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        MaterialUploadTask.onResult(result);
    }

}
