package com.bravero.hitlog;

import com.bravero.hitlog.model.UploadResponse;

import rx.functions.Action1;

final class UploadResultAction implements Action1 {
    private final String jsonStr;

    private UploadResultAction(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public static Action1 create(String jsonStr) {
        return new UploadResultAction(jsonStr);
    }

    @Override
    public void call(Object o) {
        HitLog.handleUploadResult((UploadResponse) o, jsonStr);
    }
}
