/*
 * Turns a model emitted by an RxJava stream into a call to PaiKeAdapterTasks.onModelLoaded, along
 * with the media extra, name and time captured when the action was built.
 */
package com.bravero.module.wemedia.adapter;

import com.bravero.module.wemedia.model.LocalMediaExtra;

import common.utils.model.ModelBase;

final class LocalMediaModelAction implements rx.functions.Action1
{
    private final LocalMediaExtra extra;
    private final String name;
    private final long time;

    private LocalMediaModelAction(LocalMediaExtra extra, String name, long time)
    {
        this.extra = extra;
        this.name = name;
        this.time = time;
    }

    public static rx.functions.Action1 create(LocalMediaExtra extra, String name, long time)
    {
        return new LocalMediaModelAction(extra, name, time);
    }

    @Override
    public void call(Object model)
    {
        // Casts the untyped emission to ModelBase, so an emission of any other type fails at this
        // cast.
        PaiKeAdapterTasks.onModelLoaded(extra, name, time, (ModelBase) model);
    }
}
