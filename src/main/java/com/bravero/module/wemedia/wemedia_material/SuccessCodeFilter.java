/*
 * A stateless filter used by createUploadToken that passes only token answers with code 20000.
 * Other answers are dropped without an error, so the stream simply completes.
 */
package com.bravero.module.wemedia.wemedia_material;

final class SuccessCodeFilter implements rx.functions.Func1 {
    private static final SuccessCodeFilter INSTANCE = new SuccessCodeFilter();

    private SuccessCodeFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        // The raw cast throws ClassCastException for any other item type.
        return ((MaterialUploadTask.ApiResponse) response).code == 20000;
    }
}
