/*
 * Wraps an RxJava error callback so that a failed load goes to PaiKeAdapterTasks.onLoadError,
 * together with the media extra captured at creation.
 */
package com.bravero.module.wemedia.adapter;

import com.bravero.module.wemedia.model.LocalMediaExtra;

final class LocalMediaErrorAction implements rx.functions.Action1
{
    private final LocalMediaExtra extra;

    private LocalMediaErrorAction(LocalMediaExtra extra)
    {
        this.extra = extra;
    }

    public static rx.functions.Action1 create(LocalMediaExtra extra)
    {
        return new LocalMediaErrorAction(extra);
    }

    @Override
    public void call(Object throwable)
    {
        // The cast assumes that the emitted object is a Throwable.
        PaiKeAdapterTasks.onLoadError(extra, (Throwable) throwable);
    }
}
