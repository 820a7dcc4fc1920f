/*
 * flatMap step of the upload chain that emits each UploadVideo of the received list on its own
 * through Observable.from, in order, so UploadVideoFilter can test each item.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.UploadVideo;

import rx.Observable;

import java.util.List;

final class UploadListToObservable implements rx.functions.Func1 {
    private final static UploadListToObservable INSTANCE = new UploadListToObservable();

    private UploadListToObservable() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<UploadVideo> it = (List<UploadVideo>) object;

        return Observable.from((Iterable) it);
    }
}
