package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless shared instance. Every emitted result goes to MaterialUploadTask.onResult untyped.
 */
final class ResultConsumer implements d.c.c_2 {

    private static final ResultConsumer INSTANCE = new ResultConsumer();

    private ResultConsumer() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        MaterialUploadTask.onResult(result);
    }

}
