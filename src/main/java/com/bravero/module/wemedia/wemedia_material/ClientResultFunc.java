package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless shared instance. Input must be UploadIdData for FileUploadTask.toClientResult.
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
        return FileUploadTask.toClientResult((MaterialUploadTask.UploadIdData) data);
    }

}
