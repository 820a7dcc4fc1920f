package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless shared instance. Input must be UploadIdData for FileUploadTask.toClientResult.
 */
final class ClientResultFunc implements d.c.o {

    private static final ClientResultFunc INSTANCE = new ClientResultFunc();

    private ClientResultFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return FileUploadTask.toClientResult((MaterialUploadTask.UploadIdData) data);
    }

}
